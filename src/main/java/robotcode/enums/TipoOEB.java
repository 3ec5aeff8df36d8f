package robotcode.enums;

/**
 * Registros con los que se guarda un algoritmo (ObjetosParaEventoBloque) en un archivo.
 */
public enum TipoOEB {
    /**
     * Matched by name while reading; for example finVariables ends the variable list in
     * Variable.lee.
     */
    inicio, nextId, inicioBloques, finBloques, inicioVariables, finVariables, fin, invalid
}

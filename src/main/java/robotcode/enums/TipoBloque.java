package robotcode.enums;

/**
 * Clases de bloque; su nombre es el que se guarda en el archivo.
 */
public enum TipoBloque {
    /**
     * Names are stored in files, so renaming one breaks reading files saved before.
     */
    inicio, declaracion, asignacion, condicion, motor, funcion, codigoUsuario, pila, pop, push
}

package robotcode.compila;

/**
 * Estilos con los que se escribe el código generado.
 */
public enum TipoTexto {
    /**
     * Each constant needs a style of the same name added in the jCompilaC constructor.
     */
    azul, bold, texto, comentario
}

package robotcode.declaracion;

/**
 * Tipos de variable; value() es como se escribe el tipo en el código.
 */
public enum Tipo {
    /**
     * value() is written unchanged into the generated code, so Largo becomes "long".
     */
    Entero("int"), Largo("long"), Flotante("float");

    private final String texto;

    Tipo(String texto) {
        this.texto = texto;
    }

    public String value() {
        return texto;
    }
}

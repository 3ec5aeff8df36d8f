package robotcode.motor;

/**
 * Salidas de motor del robot; cada una guarda el número con que la nombraban los archivos.
 */
public enum TipoPinMotor {
    /**
     * These numbers are what saved files hold, so changing them changes how old files read.
     */
    A(1), B(2), C(3), Ninguno(0);

    private final int numero;

    TipoPinMotor(int numero) {
        this.numero = numero;
    }

    /**
     * El motor cuyo número es n; Ninguno si ninguno lo tiene.
     */
    public static TipoPinMotor getMap(int n) {
        for (TipoPinMotor t : values()) {
            if (t.numero == n) {
                return t;
            }
        }
        // 0 and any number no constant has both give Ninguno.
        return Ninguno;
    }
}

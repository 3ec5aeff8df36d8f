/*
 * ANSI C variant of MotorC. Each motor action becomes a printf call that prints what the motor
 * would do. sincronia adds a line for the synced motor when there is one, and gira ends with a
 * braking stop when alto is set.
 */
package robotcode.motor;

/**
 * Motor en ANSI C: no hay motores, el código imprime lo que haría cada motor.
 */
public class MotorANSIC extends MotorC
{

    protected MotorANSIC(TipoPinMotor n)
    {
        super(n);
    }

    protected MotorANSIC(Motor n)
    {
        super(n);
    }

    /**
     * Builds one printf call, casting each value to int to match its %d; for example,
     * imprime("motor A a %d", "v") gives printf("motor A a %d\n", (int) (v));.
     */
    static String imprime(String texto, String... valores)
    {
        String s = "printf(\"" + texto + "\\n\"";
        for (String v : valores) s += ", (int) (" + v + ")";
        return s + ");";
    }

    String sincronia()
    {
        // Yields an empty string without synchronization, so callers can append it
        // unconditionally.
        return haySincronizacion() ? "\n" + imprime("motor " + sincronizado + " sincronizado con " + nMotor + ", giro %d", getTextoSincronizacion()) : "";
    }

    @Override
    String arranca()
    {
        return imprime("motor " + nMotor + " a %d", getTextoVelocidad()) + sincronia();
    }

    @Override
    String espera()
    {
        return imprime("espera %d ms", getTextoCondicion());
    }

    @Override
    String gira()
    {
        return imprime("motor " + nMotor + " gira %d grados a %d", getTextoCondicion(), getTextoVelocidad()) + sincronia()
                + (alto ? "\n" + detiene(false) : "");
    }

    @Override
    String detiene(boolean libre)
    {
        // No values are passed, so the call has only the format; for example, printf("motor A y B
        // alto\n"); for a motor A synced with B.
        return imprime("motor " + nMotor + (haySincronizacion() ? " y " + sincronizado : "") + (libre ? " libre" : " alto"));
    }

    @Override
    String detieneTodos()
    {
        return imprime("alto a todos los motores");
    }
}

package robotcode.motor;

/**
 * Motor en Arduino: cada motor es una salida PWM (A en el pin 3, B en el 5, C en el 6). Sin
 * encoder, un giro en grados espera un ms por grado.
 */
public class MotorArduino extends MotorC
{

    protected MotorArduino(TipoPinMotor n)
    {
        super(n);
    }

    protected MotorArduino(Motor n)
    {
        super(n);
    }

    static String pin(TipoPinMotor t)
    {
        // Any value other than A or B, Ninguno included, maps to pin 6.
        return t == TipoPinMotor.A ? "3" : t == TipoPinMotor.B ? "5" : "6";
    }

    String pwm(TipoPinMotor t, String valor)
    {
        return "analogWrite(" + pin(t) + ", " + valor + ");";
    }

    @Override
    String arranca()
    {
        // Scales power 0..100 to 0..255 in integer arithmetic, for example 50 * 255 / 100 = 127.
        // The parentheses make a whole expression scale.
        String v = "(" + getTextoVelocidad() + ") * 255 / 100";
        return pwm(nMotor, v) + (haySincronizacion() ? "\n" + pwm(sincronizado, v) : "");
    }

    @Override
    String espera()
    {
        return "delay(" + getTextoCondicion() + ");";
    }

    @Override
    String gira()
    {
        // Waits as many ms as there are degrees, then stops only if alto is set.
        return arranca() + "\ndelay(" + getTextoCondicion() + "); // sin encoder: un ms por grado" + (alto ? "\n" + detiene(false) : "");
    }

    @Override
    String detiene(boolean libre)
    {
        // Free leaves the pin LOW, and braking writes PWM 0. A synchronized motor gets the same
        // treatment.
        String s = libre ? "digitalWrite(" + pin(nMotor) + ", LOW);" : pwm(nMotor, "0");
        if (haySincronizacion()) s += "\n" + (libre ? "digitalWrite(" + pin(sincronizado) + ", LOW);" : pwm(sincronizado, "0"));
        return s;
    }

    @Override
    String detieneTodos()
    {
        // Writes 0 to pins 3, 5 and 6, whatever motor this block drives.
        return pwm(TipoPinMotor.A, "0") + "\n" + pwm(TipoPinMotor.B, "0") + "\n" + pwm(TipoPinMotor.C, "0");
    }
}

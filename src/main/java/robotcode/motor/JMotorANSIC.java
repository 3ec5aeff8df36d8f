package robotcode.motor;

/**
 * Ventana del motor para ANSI C, donde el código imprime lo que haría el motor.
 */
public class JMotorANSIC extends JMotor {

    public JMotorANSIC() {
        // Only the title differs from the other motor windows.
        super("Motor (ANSI C: se imprime lo que haría)");
    }
}

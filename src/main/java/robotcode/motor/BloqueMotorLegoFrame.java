package robotcode.motor;

/**
 * Ventana del motor para NXC, RobotC, Arduino y PIC C.
 */
public class BloqueMotorLegoFrame extends JMotor {

    public BloqueMotorLegoFrame() {
        // Only the title differs; all fields and events come from JMotor.
        super("Motor");
    }
}

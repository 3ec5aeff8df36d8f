package robotcode.motor;

public class BloqueMotorLegoFrame extends JMotor {

    public BloqueMotorLegoFrame() {
        setTitle("Motor");
        setSize(300, 200);
    }
}

package robotcode.motor;

public class JMotorANSIC extends JMotor {

    public JMotorANSIC() {
        setTitle("Motor");
        setSize(300, 200);
    }
}

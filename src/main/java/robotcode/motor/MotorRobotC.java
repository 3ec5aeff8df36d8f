package robotcode.motor;

import robotcode.Bloque;

public class MotorRobotC extends Motor
{

    protected MotorRobotC(TipoPinMotor n)
    {
        super(n);
    }

    protected MotorRobotC(Motor n)
    {
        super(n);
    }

    @Override
    public String getCuerpoC(Bloque b)
    {
        return "";
    }
}

package robotcode.motor;

import robotcode.Bloque;

public class MotorANSIC extends Motor
{

    protected MotorANSIC(TipoPinMotor n)
    {
        super(n);
    }

    protected MotorANSIC(Motor n)
    {
        super(n);
    }

    @Override
    public String getCuerpoC(Bloque b)
    {
        return "";
    }
}

package robotcode.motor;

import robotcode.Bloque;

public class MotorArduino extends Motor
{

    protected MotorArduino(TipoPinMotor n)
    {
        super(n);
    }

    protected MotorArduino(Motor n)
    {
        super(n);
    }

    @Override
    public String getCuerpoC(Bloque b)
    {
        return "";
    }
}

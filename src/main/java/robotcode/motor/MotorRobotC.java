/*
 * RobotC variant of MotorC. Starting a motor assigns motor[motorX], and when a motor is synced it
 * first sets nSyncedMotors and the turn ratio. Turning resets the encoder, sets a target, starts
 * the motor and busy-waits until its run state is idle.
 */
package robotcode.motor;

/**
 * Motor en RobotC para el NXT: motor[motorX], sincronización con nSyncedMotors y giro con el
 * encoder (nMotorEncoderTarget).
 */
public class MotorRobotC extends MotorC
{

    protected MotorRobotC(TipoPinMotor n)
    {
        super(n);
    }

    protected MotorRobotC(Motor n)
    {
        super(n);
    }

    String motor()
    {
        return "motor[motor" + nMotor + "]";
    }

    @Override
    String arranca()
    {
        String s = "";
        if (haySincronizacion())
        {
            // The pair is concatenated into one name, such as synchAB for motor A synced with B,
            // and it is set before the power assignment.
            s = "nSyncedMotors = synch" + nMotor + sincronizado + ";\nnSyncedTurnRatio = " + getTextoSincronizacion() + ";\n";
        }
        return s + motor() + " = " + getTextoVelocidad() + ";";
    }

    @Override
    String espera()
    {
        return "wait1Msec(" + getTextoCondicion() + ");";
    }

    @Override
    String gira()
    {
        // The encoder is zeroed before the target is set, so the target counts degrees from the
        // current position.
        return "nMotorEncoder[motor" + nMotor + "] = 0;\nnMotorEncoderTarget[motor" + nMotor + "] = " + getTextoCondicion() + ";\n"
                + arranca() + "\nwhile (nMotorRunState[motor" + nMotor + "] != runStateIdle) {}" + (alto ? "\n" + detiene(false) : "");
    }

    @Override
    String detiene(boolean libre)
    {
        // libre is printed as true or false; when synced, the synchronization is cleared after the
        // stop.
        return "bFloatDuringInactiveMotorPWM = " + libre + ";\n" + motor() + " = 0;" + (haySincronizacion() ? "\nnSyncedMotors = synchNone;" : "");
    }

    @Override
    String detieneTodos()
    {
        return "motor[motorA] = 0;\nmotor[motorB] = 0;\nmotor[motorC] = 0;";
    }
}

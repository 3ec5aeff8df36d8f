package robotcode.motor;

import javax.swing.JFrame;

/**
 * Ventana para editar un bloque de motor.
 */
public abstract class JMotor extends JFrame {

    BloqueMotor bloque;

    public void setData(BloqueMotor b) {
        bloque = b;
    }
}

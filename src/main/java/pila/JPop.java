package pila;

import javax.swing.JFrame;

public class JPop extends JFrame {

    BloquePop bloque;

    public void setData(BloquePop b) {
        bloque = b;
    }
}

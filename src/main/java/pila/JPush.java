package pila;

import javax.swing.JFrame;

public class JPush extends JFrame {

    BloquePush bloque;

    public void setData(BloquePush b) {
        bloque = b;
    }
}

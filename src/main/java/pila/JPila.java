package pila;

import javax.swing.JFrame;

public class JPila extends JFrame {

    BloquePila bloque;

    public void setData(BloquePila b) {
        bloque = b;
    }
}

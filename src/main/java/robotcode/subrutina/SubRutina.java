package robotcode.subrutina;

import java.util.Stack;

import robotcode.Bloque;

/**
 * Subrutina: un algoritmo con su propia ventana de bloques.
 */
public class SubRutina {

    Stack<Bloque> bloques = new Stack<Bloque>();

    public Stack<Bloque> getBloques() {
        return bloques;
    }

    public void cierra() {
    }
}

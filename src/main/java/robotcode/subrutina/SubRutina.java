package robotcode.subrutina;

import java.util.Stack;

import robotcode.Bloque;
import robotcode.Main;
import robotcode.ObjetosParaEventoBloque;

/**
 * Subrutina: un algoritmo con su propia ventana de bloques, que los bloques de función llaman por
 * su nombre. Sus dos primeras variables reciben los valores que se le pasan y la última es lo que
 * regresa.
 */
public class SubRutina {

    public final String nombre;
    /**
     * Created with the subroutine but hidden until muestra.
     */
    final JSubRutina ventana;

    SubRutina(String nombre) {
        this.nombre = nombre;
        ventana = new JSubRutina(nombre);
    }

    /**
     * La subrutina de ese nombre; se crea si no la hay.
     */
    public static SubRutina obten(String nombre) {
        // Names are keys compared exactly, so "suma" and "suma " are two subroutines.
        SubRutina s = Main.hashSubRutina.get(nombre);
        if (s == null) {
            s = new SubRutina(nombre);
            Main.hashSubRutina.put(nombre, s);
        }
        return s;
    }

    /**
     * Cierra las ventanas de todas las subrutinas y las olvida.
     */
    public static void limpia() {
        // Dispose every window first, then clear the map in one step after the loop.
        for (SubRutina s : Main.hashSubRutina.values()) {
            s.ventana.dispose();
        }
        Main.hashSubRutina.clear();
    }

    public ObjetosParaEventoBloque getObjetos() {
        return ventana.getObjetosParaEventos();
    }

    public Stack<Bloque> getBloques() {
        return getObjetos().getBloques();
    }

    public void muestra() {
        ventana.setVisible(true);
    }
}

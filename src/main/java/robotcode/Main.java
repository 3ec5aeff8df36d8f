package robotcode;

import java.util.HashMap;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import licencia.RobotCodeLicenciaCliente;
import pila.BloquePila;
import robotcode.enums.Modo;
import robotcode.enums.Util;
import robotcode.motor.BloqueMotor;
import robotcode.motor.Motor;
import robotcode.subrutina.SubRutina;

/**
 * Inicio del programa y estado que comparten todas las ventanas.
 */
public class Main {

    public static Modo modo = Modo.NXC;         // lenguaje en el que se genera el código
    public static boolean variablesGlobales = false;
    public static boolean depuracion = false;
    /**
     * Subroutines by name; emptied by nuevo and before a file is loaded.
     */
    public static HashMap<String, SubRutina> hashSubRutina = new HashMap<String, SubRutina>();
    static MainJFrame ventana;                  // ventana del algoritmo principal

    public static void main(String[] args) {
        // Sin licencia válida solo queda la alerta que muestra verifica; al cerrarla termina el programa.
        if (!RobotCodeLicenciaCliente.verifica()) {
            return;
        }
        // The window is built on the Swing event thread.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                creaVentana();
            }
        });
    }

    /**
     * Crea la ventana principal, la guarda como la del algoritmo principal y la muestra.
     */
    public static MainJFrame creaVentana() {
        ventana = new MainJFrame();
        ventana.setVisible(true);
        return ventana;
    }

    public static Modo getModo() {
        return modo;
    }

    public static ObjetosParaEventoBloque getObjetoParaBloque() {
        // Always the window creaVentana made last.
        return ventana.getObjetosParaEventos();
    }

    /**
     * Empieza un algoritmo vacío en una ventana nueva, con los valores iniciales del menú.
     */
    public static void nuevo() {
        // The shared tables are emptied first so nothing from the old algorithm carries over.
        SubRutina.limpia();
        BloqueMotor.limpia();
        BloquePila.limpia();
        // Same values the fields start with.
        modo = Modo.NXC;
        variablesGlobales = false;
        depuracion = false;
        if (ventana != null) {
            // The old window is disposed before the new one takes its place in ventana.
            ventana.dispose();
        }
        creaVentana();
    }

    /**
     * Llena el combo de comentarios con los comentarios que tienen un motor guardado.
     */
    public static void updateComboHash(JComboBox j, HashMap<String, Motor> h) {
        Util.llenaCombo(j, h.keySet().toArray(), 0, 0);
    }
}

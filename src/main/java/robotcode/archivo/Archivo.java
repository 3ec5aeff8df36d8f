package robotcode.archivo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import pila.BloquePila;
import robotcode.FrameError;
import robotcode.Main;
import robotcode.MainJFrame;
import robotcode.enums.Modo;
import robotcode.enums.TipoDato;
import robotcode.enums.TipoOEB;
import robotcode.motor.BloqueMotor;
import robotcode.subrutina.SubRutina;

/**
 * Archivos del programa: guarda y abre algoritmos, y recuerda el firmware elegido. Un algoritmo se
 * guarda un registro por línea, con sus campos separados por ":".
 */
public class Archivo {

    static final String MODO = "modo", DEPURACION = "depuracion", GLOBALES = "globales";
    File firmware;

    public static void addData(TipoOEB tipo, String valor, PrintStream p) {
        // Fields are joined with ":"; a value that holds ":" becomes several fields, which its
        // reader has to join back.
        p.println(tipo + ":" + valor);
    }

    public static void addData(TipoDato tipo, String valor, PrintStream p) {
        p.println(tipo + ":" + valor);
    }

    public static void addData(TipoDato tipo, String indice, String valor, PrintStream p) {
        p.println(tipo + ":" + indice + ":" + valor);
    }

    File eligeArchivo(MainJFrame f, boolean guardar) {
        // The chooser starts in the working directory.
        JFileChooser fc = new JFileChooser(new File("."));
        int r = guardar ? fc.showSaveDialog(f) : fc.showOpenDialog(f);
        return r == JFileChooser.APPROVE_OPTION ? fc.getSelectedFile() : null;
    }

    /**
     * Guarda el lenguaje, la depuración, las variables globales, el algoritmo principal y el de
     * cada subrutina.
     */
    public void guardar(MainJFrame f) {
        File archivo = eligeArchivo(f, true);
        if (archivo == null) {
            return;
        }
        // The stream is closed even on error; a failure can leave a partial file.
        try (PrintStream p = new PrintStream(archivo, "UTF-8")) {
            // Fixed order: cargar reads modo, depuracion and globales in this order.
            p.println(MODO + ":" + Main.modo);
            p.println(DEPURACION + ":" + Main.depuracion);
            p.println(GLOBALES + ":" + Main.variablesGlobales);
            Main.getObjetoParaBloque().guardaAlgoritmo(p);
            // Subroutines follow the main algorithm in map order; on load each one is found by the
            // name in its inicio record.
            for (SubRutina s : Main.hashSubRutina.values()) {
                s.getObjetos().guardaAlgoritmo(p);
            }
        } catch (Exception e) {
            FrameError.alerta("No se pudo guardar el archivo " + archivo.getName() + "\n" + e.getMessage());
        }
    }

    public void cargar(MainJFrame f) {
        File archivo = eligeArchivo(f, false);
        if (archivo == null) {
            return;
        }
        try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(archivo), "UTF-8"))) {
            Modo modo = Modo.valueOf(leeCampo(br, MODO));
            boolean depuracion = Boolean.parseBoolean(leeCampo(br, DEPURACION));
            boolean globales = Boolean.parseBoolean(leeCampo(br, GLOBALES));
            f.setModo(modo);
            f.cambiaModo();
            f.setDepuracion(depuracion);
            f.cambiaModoDepuracion();
            f.setGlobal(globales);
            f.actualizaSiGlobal();
            // Tables are emptied only after the header reads correctly, so a file that is not an
            // algorithm leaves the current one.
            BloqueMotor.limpia();
            SubRutina.limpia();
            BloquePila.limpia();
            Main.getObjetoParaBloque().leeAlgoritmo(br);
            // Luego cada subrutina, en la suya: su registro inicio tiene su nombre.
            br.mark(1000);
            for (String s = br.readLine(); s != null; s = br.readLine()) {
                br.reset();
                // The second field of the peeked line is the subroutine name.
                SubRutina.obten(s.split(":")[1]).getObjetos().leeAlgoritmo(br);
                br.mark(1000);
            }
        } catch (Exception e) {
            FrameError.alerta("No se pudo leer el archivo " + archivo.getName() + "\n" + e);
        }
    }

    /**
     * Valor de la línea "nombre:valor" que sigue; falla si la línea es otra.
     */
    static String leeCampo(BufferedReader br, String nombre) throws Exception {
        // Adding "" turns a missing line into the text "null", which fails the name check instead
        // of throwing NullPointerException.
        String[] cad = (br.readLine() + "").split(":");
        // Exactly two fields: "modo:NXC" passes, while "modo:" splits into one field and fails.
        if (!cad[0].equals(nombre) || cad.length != 2) {
            throw new IllegalArgumentException("No es un algoritmo de RobotCode");
        }
        return cad[1];
    }

    /**
     * Pide el archivo del firmware, lo recuerda y le dice al usuario cuál quedó elegido.
     */
    public void getFirmwareFile(MainJFrame f) {
        File archivo = eligeArchivo(f, false);
        if (archivo != null) {
            firmware = archivo;
            JOptionPane.showMessageDialog(f, "Firmware: " + firmware.getAbsolutePath());
        }
    }
}

/*
 * Tests that a saved program reopens unchanged, that a file that is not a program is refused, and
 * that the chosen firmware is shown. The save test builds three linked blocks and switches to ANSI
 * C with debugging on. It saves, clears with Archivo > Nuevo, and reopens, so the blocks, links,
 * language, debug flag and next block id must all come back from the file. Each test starts from a
 * new main window opened by the inherited Ui setup.
 */
package robotcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import org.junit.Test;

import robotcode.enums.Modo;

public class ArchivoTest extends Ui {

    /**
     * One line per block in list order: type, id, position and the id of the next block, empty
     * when it has none. Two programs give the same text only when their order, places and links
     * all match.
     */
    static String describe(List<Bloque> bloques) {
        String s = "";
        for (Bloque b : bloques) {
            s += b.getTipo() + " " + b.id + " " + b.x + "," + b.y + " -> " + (b.siguiente == null ? "" : b.siguiente.id) + "\n";
        }
        return s;
    }

    @Test
    public void guardarNuevoYAbrirDevuelvenElMismoPrograma() throws Exception {
        Bloque inicio = Ui.suelta("jButton4", new Point(300, 100));
        Bloque motor1 = Ui.suelta("jButton7", new Point(300, 250));
        Bloque motor2 = Ui.suelta("jButton7", new Point(300, 400));
        Ui.une(inicio, motor1);
        Ui.une(motor1, motor2);
        Ui.clic(Ui.campo(Ui.ventana, "jANSIC"));
        Ui.clic(Ui.campo(Ui.ventana, "jDepuracion"));
        // Taken before saving, so it shows the state written to the file.
        String antes = describe(Ui.objetos().getBloques());
        File f = Ui.guarda();

        Ui.nuevo();
        assertEquals(0, Ui.objetos().getNumBloques());
        // Before reopening, the new window is back on NXC with debugging off, so the asserts after
        // opening show these values came from the file.
        assertEquals(Modo.NXC, Main.modo);
        assertFalse(Main.depuracion);

        Ui.abreArchivo(f);
        assertEquals(antes, describe(Ui.objetos().getBloques()));
        assertTrue(Ui.objetos().isDefined);
        assertEquals(Modo.ANSIC, Main.modo);
        assertTrue(((AbstractButton) Ui.campo(Ui.ventana, "jANSIC")).isSelected());
        assertTrue(Main.depuracion);
        // The three blocks read back took ids 0 to 2, and the next block is expected to get 3, so
        // reopening must also restore the id counter.
        assertEquals(3, Ui.suelta("jButton7", new Point(500, 400)).id);
    }

    @Test
    public void unArchivoQueNoEsUnProgramaSeRechaza() throws Exception {
        Ui.suelta("jButton4", new Point(300, 100));
        File f = File.createTempFile("otro", ".txt");
        Files.write(f.toPath(), "hola\n".getBytes());
        Ui.abreArchivo(f);
        List<String> alertas = Ui.alertas();
        assertEquals(1, alertas.size());
        assertTrue(alertas.get(0).startsWith("No se pudo leer el archivo " + f.getName()));
        // Only the start block dropped before the failed open is there, so a refused file leaves
        // the work area as it was.
        assertEquals(1, Ui.objetos().getNumBloques());
    }

    @Test
    public void elFirmwareElegidoSeMuestra() throws Exception {
        File f = File.createTempFile("firmware", ".rfw");
        Ui.menu("jMenuItem5");
        Ui.eligeArchivo(f);
        JOptionPane aviso = Ui.espera(JOptionPane.class);
        // The message shows the absolute path of the chosen file, and the same File is kept in the
        // private firmware field of MainJFrame.archivo.
        assertEquals("Firmware: " + f.getAbsolutePath(), aviso.getMessage());
        assertEquals(f, Ui.campo(MainJFrame.archivo, "firmware"));
    }
}

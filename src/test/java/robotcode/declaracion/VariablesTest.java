/*
 * Tests declaration blocks and their variables. Named variables must reach the variable combos and
 * the generated NXC and C code, and come back from a saved file as the same objects the block
 * holds. A value that does not fit its type must reject the whole editor, and a second double
 * click must hide the editor. A declaration in use must not be deleted. The public declara helper
 * is also used by the other test classes to make variables.
 */
package robotcode.declaracion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import robotcode.Bloque;
import robotcode.Ui;

public class VariablesTest extends Ui {

    /** Doble clic en el bloque y llena sus filas: "Tipo nombre valor" (nombre o valor "-" si se deja vacío). */
    public static BloqueDeclaracion declara(Point p, String... filas) {
        BloqueDeclaracion b = (BloqueDeclaracion) Ui.suelta("jButton2", p);
        Ui.edita(b, BloqueDeclaracionLegoFrame.class, f -> {
            for (int i = 0; i < filas.length; i++) {
                // Row i fills the editor's i-th row, so filas may not have more rows than the
                // editor. Tipo.valueOf throws when the first word is not a Tipo constant.
                String[] c = filas[i].split(" ");
                f.jTipo[i].setSelectedItem(Tipo.valueOf(c[0]));
                f.jNombre[i].setText(c[1].equals("-") ? "" : c[1]);
                f.jValor[i].setText(c[2].equals("-") ? "" : c[2]);
            }
        });
        return b;
    }

    @Test
    public void lasVariablesDeclaradasLleganALosCombosAlCodigoYAlArchivo() throws Exception {
        Ui.suelta("jButton4", new Point(300, 100));
        BloqueDeclaracion d1 = declara(new Point(300, 250), "Entero contador 5", "Flotante velocidad 1.5", "Entero - 7");
        declara(new Point(300, 400), "Largo total -");
        // The combo starts with Constante and then lists the named variables of both blocks in
        // order; the unnamed row "Entero - 7" is left out.
        assertEquals("Constante contador velocidad total ", combo(Ui.objetos()));
        // toString lists only named rows, each followed by ", ".
        assertEquals("contador, velocidad, ", d1.toString());
        // Accepting valid rows hides the editor.
        assertFalse(d1.bDeclaracionF.isVisible());

        String nxc = Ui.codigo();
        assertTrue(nxc, nxc.contains("int contador;") && nxc.contains("float velocidad;") && nxc.contains("long total;"));
        // Splitting on the text and subtracting one counts its occurrences, so contador must be
        // set exactly once.
        assertEquals(1, nxc.split("contador = 5;").length - 1);
        assertTrue(nxc, nxc.contains("velocidad = 1.5;"));
        Ui.compilaNXC(nxc);
        Ui.clic(Ui.campo(Ui.ventana, "jANSIC"));
        // Changing the language keeps the same variables.
        assertEquals("Constante contador velocidad total ", combo(Ui.objetos()));
        Ui.correC(Ui.codigo());

        File f = Ui.guarda();
        Ui.nuevo();
        // A new program leaves only Constante.
        assertEquals("Constante ", combo(Ui.objetos()));
        Ui.abreArchivo(f);
        assertEquals("Constante contador velocidad total ", combo(Ui.objetos()));
        BloqueDeclaracion leido = (BloqueDeclaracion) Ui.objetos().getBloques().get(1);
        // After reopening, the block's first slot is the same object the algorithm returns for
        // index 0, so combos and block share it.
        assertSame(Ui.objetos().getVariableFromIndex(0), leido.v[0]);
        assertEquals("5", leido.v[0].valor);
        assertEquals(Tipo.Flotante, leido.v[1].tipo);
        assertTrue(Ui.codigo().contains("contador = 5;"));
    }

    @Test
    public void unValorQueNoEsDelTipoNoCambiaNingunaFila() {
        BloqueDeclaracion d = declara(new Point(300, 250), "Entero n 4", "Flotante x 1,5");
        // "1,5" uses a comma and is not a Flotante. One alert appears, the editor stays open, and
        // not even the valid first row is applied.
        assertEquals(Arrays.asList("El valor inicial 1,5 no es un Flotante"), Ui.alertas());
        assertTrue(d.bDeclaracionF.isVisible());
        assertEquals("Constante ", combo(Ui.objetos()));
        assertNull(d.v[0].nombre);
    }

    @Test
    public void otroDobleClicEscondeLaVentana() {
        BloqueDeclaracion d = declara(new Point(300, 250), "Entero i 0");
        // Double clicks toggle the editor: the first shows it, the second hides it.
        Ui.dobleClic(d);
        assertTrue(d.bDeclaracionF.isVisible());
        Ui.dobleClic(d);
        assertFalse(d.bDeclaracionF.isVisible());
    }

    @Test
    public void unaDeclaracionEnUsoNoSeBorra() throws Exception {
        Ui.suelta("jButton7", new Point(300, 100));
        declara(new Point(300, 250), "Entero velocidad 50");
        File f = Ui.guarda();
        String s = new String(Files.readAllBytes(f.toPath()), "UTF-8");
        // The replacement in the saved text makes the reopened declaration in use, which is why
        // the deletion below is refused.
        Files.write(f.toPath(), s.replace("mvMotor:0:-1", "mvMotor:0:0").getBytes("UTF-8"));
        Ui.abreArchivo(f);
        // Index 1 is the declaration, because the motor was dropped first.
        Bloque d = Ui.objetos().getBloques().get(1);
        Ui.arrastra(Ui.area(), Ui.centro(d), Ui.basura());
        List<String> alertas = Ui.alertas();
        assertEquals(1, alertas.size());
        assertTrue(alertas.get(0), alertas.get(0).startsWith("El bloque velocidad,  No se puede eliminar."));
        // The refused block goes back to its place.
        assertEquals(new Point(300, 250), new Point(d.x, d.y));

        // Deleting the motor first frees the declaration, which then goes, leaving only Constante.
        Ui.arrastra(Ui.area(), Ui.centro(Ui.objetos().getBloques().get(0)), Ui.basura());
        Ui.arrastra(Ui.area(), Ui.centro(d), Ui.basura());
        assertEquals("Constante ", combo(Ui.objetos()));
    }
}

/*
 * UI tests of the stack blocks, driven through Ui. Each test builds a chain of blocks from the
 * start button down and fills in their editors. The tests then check the block texts, the
 * generated NXC and ANSI C code, the alerts raised when compiling, and that a saved file reopens
 * with the same stacks and blocks.
 */
package pila;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.io.File;
import java.util.Arrays;

import javax.swing.JTextArea;

import org.junit.Test;

import codigoUsuario.JCodigoUsuario;
import robotcode.Bloque;
import robotcode.Ui;
import robotcode.declaracion.Tipo;
import robotcode.declaracion.VariablesTest;

public class PilaTest extends Ui {

    /** Bloques en cadena desde el inicio, uno bajo otro. */
    static Bloque[] cadena(String... botones) {
        // One slot more than the buttons holds the start block in b[0]; each next block is dropped
        // 75 pixels lower at x 300 and joined to the previous one, so cadena("jButton9") puts the
        // start at (300,10) and the stack at (300,85).
        Bloque[] b = new Bloque[botones.length + 1];
        b[0] = Ui.suelta("jButton4", new Point(300, 10));
        for (int i = 1; i < b.length; i++) {
            b[i] = Ui.suelta(botones[i - 1], new Point(300, 10 + 75 * i));
            Ui.une(b[i - 1], b[i]);
        }
        return b;
    }

    static void pila(Bloque b, String nombre, Tipo tipo) {
        Ui.edita(b, JPila.class, e -> {
            e.jNombre.setText(nombre);
            e.jTipo.setSelectedItem(tipo);
            // Every stack is given size 5; a null tipo selects no type, as the missing-type test
            // needs.
            e.jTamano.setText("5");
        });
    }

    @Test
    public void meteDosYLosSacaAlReves() throws Exception {
        // Declares nueve with 9, then a and b; variable indexes 0, 1 and 2 refer to them below.
        VariablesTest.declara(new Point(600, 10), "Entero nueve 9", "Entero a -", "Entero b -");
        Bloque[] b = cadena("jButton9", "jButton10", "jButton10", "jButton11", "jButton11", "jButton8");
        pila(b[1], "p", Tipo.Entero);
        Ui.edita(b[2], JPush.class, e -> {
            e.jPila.setSelectedItem("p");
            e.jValor.setSelectedItem("7");
        });
        Ui.edita(b[3], JPush.class, e -> {
            e.jPila.setSelectedItem("p");
            e.jValor.setSelectedItem(Ui.objetos().getVariableFromIndex(0));
        });
        for (int i = 4; i <= 5; i++) {
            // v = i - 3 makes b[4] pop into variable 1 (a) and b[5] into variable 2 (b).
            final int v = i - 3;
            Ui.edita(b[i], JPop.class, e -> {
                assertTrue(e.getWidth() >= e.getPreferredSize().width);
                e.jPila.setSelectedItem("p");
                e.jResultado.setSelectedItem(Ui.objetos().getVariableFromIndex(v));
            });
        }
        Ui.edita(b[6], JCodigoUsuario.class, e -> Ui.<JTextArea>campo(e, "jCodigo").setText("printf(\"%d %d\\n\", a, b);"));
        assertEquals("p push(p,7) push(p,nueve) pop(p,a) pop(p,b)", b[1] + " " + b[2] + " " + b[3] + " " + b[4] + " " + b[5]);

        // Only the NXC compile swaps the printf for NumOut; the ANSI C run keeps it. Pushing 7
        // then 9 and popping gives a = 9 and b = 7, hence "9 7".
        String nxc = Ui.codigo().replace("printf(\"%d %d\\n\", a, b);", "NumOut(0, LCD_LINE1, a);");
        Ui.compilaNXC(nxc);
        Ui.clic(Ui.campo(Ui.ventana, "jANSIC"));
        assertEquals("9 7\n", Ui.correC(Ui.codigo()));

        File f = Ui.guarda();
        Ui.nuevo();
        assertTrue(BloquePila.pilas.isEmpty());
        // A stack q is built on the fresh algorithm, so the next check shows that opening the file
        // leaves only p.
        pila(cadena("jButton9")[1], "q", Tipo.Entero);
        Ui.abreArchivo(f);
        assertEquals("[p]", BloquePila.pilas.keySet().toString());
        assertEquals("9 7\n", Ui.correC(Ui.codigo()));
    }

    @Test
    public void unaPilaSinTipoSeAvisaAlCompilar() {
        pila(cadena("jButton9")[1], "q", null);
        Ui.codigo();
        assertEquals(Arrays.asList("Error, la pila q NO tiene el tipo definido"), Ui.alertas());
    }

    @Test
    public void pushYPopSinPilaSeAvisanAlCompilarYSeGuardan() throws Exception {
        VariablesTest.declara(new Point(600, 10), "Entero a -");
        Bloque[] b = cadena("jButton10", "jButton11", "jButton11");
        Ui.edita(b[3], JPop.class, e -> e.jResultado.setSelectedItem(Ui.objetos().getVariableFromIndex(0)));
        Ui.codigo();
        // With no stack chosen, the name prints as null and each alert ends with E and the id of
        // its block, in chain order.
        assertEquals(Arrays.asList("Error con push, la pila null NO tiene el tipo valor definido, E" + b[1].id,
                "Error con pop, la pila null NO tiene el tipo resultado definido, E" + b[2].id,
                "Error con pop, la pila null NO tiene el tipo resultado definido, E" + b[3].id), Ui.alertas());
        File f = Ui.guarda();
        Ui.nuevo();
        Ui.abreArchivo(f);
        // Opening the saved file raises no alerts, and the next check confirms all five blocks
        // come back.
        assertEquals(Arrays.asList(), Ui.alertas());
        assertEquals(5, Ui.objetos().getNumBloques());
    }
}

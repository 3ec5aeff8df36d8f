/*
 * Builds a loop from assignment, condition and user-code blocks that counts i up to 3. It checks
 * the result in C, after saving and reopening, and as NXC that compiles. It also checks that a
 * refused arrow leaves a condition's two outputs untouched, and that deleting a target clears its
 * output. Editors are filled through double clicks, as a user would.
 */
package robotcode.condicion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.io.File;

import org.junit.Test;

import codigoUsuario.BloqueCodigoUsuario;
import codigoUsuario.JCodigoUsuario;
import robotcode.Bloque;
import robotcode.Ui;
import robotcode.asignacion.BloqueAsignacion2;
import robotcode.asignacion.JAsignacion;
import robotcode.declaracion.Variable;
import robotcode.declaracion.VariablesTest;

public class CondicionTest extends Ui {

    /**
     * Double clicks the user-code block, sets its text and accepts.
     */
    static void codigo(Bloque b, final String texto) {
        Ui.edita(b, JCodigoUsuario.class, e -> Ui.<javax.swing.JTextArea>campo(e, "jCodigo").setText(texto));
    }

    @Test
    public void cuentaHastaTresEnCYEnNxc() throws Exception {
        Bloque inicio = Ui.suelta("jButton4", new Point(300, 30));
        Bloque declaracion = VariablesTest.declara(new Point(600, 30), "Entero i 0");
        final Variable i = Ui.objetos().getVariableFromIndex(0);
        Bloque asignacion = Ui.suelta("jButton3", new Point(300, 130));
        Bloque condicion = Ui.suelta("jButton5", new Point(300, 250));
        Bloque codigo = Ui.suelta("jButton8", new Point(500, 380));
        Ui.une(inicio, asignacion);
        Ui.une(asignacion, condicion);
        // The first arrow out of a condition sets siguiente, the true branch back to the
        // assignment, and the second sets falso.
        Ui.une(condicion, asignacion);
        Ui.une(condicion, codigo);
        assertSame(asignacion, condicion.siguiente);
        assertSame(codigo, ((BloqueCondicion) condicion).falso);
        Ui.edita(asignacion, JAsignacion.class, e -> {
            Ui.<javax.swing.JComboBox>campo(e, "jAsignada").setSelectedItem(i);
            e.jOp1.setSelectedItem(i);
            e.jOperacion.setSelectedItem("+");
            e.jOp2.setSelectedItem("1");
        });
        Ui.edita(condicion, JCondicion.class, e -> {
            e.jOp1.setSelectedItem(i);
            e.jOperacion.setSelectedItem("<");
            e.jOp2.setSelectedItem("3");
        });
        // The printf sits on the false branch, so it runs once, after the loop.
        codigo(codigo, "printf(\"%d\\n\", i);");
        assertEquals("i = i + 1", asignacion.toString());
        assertEquals("i < 3", condicion.toString());
        assertEquals("printf(\"%d\\n\", i);", codigo.toString());

        // The declaration is still used by the assignment and the condition, so the trash refuses
        // it with one alert, and the program below still runs.
        Ui.arrastra(Ui.area(), Ui.centro(declaracion), Ui.basura());
        assertEquals(1, Ui.alertas().size());

        Ui.clic(Ui.campo(Ui.ventana, "jANSIC"));
        // i goes 0, 1, 2, 3; at 3 the test i < 3 fails and the false branch prints 3 once.
        assertEquals("3\n", Ui.correC(Ui.codigo()));
        File f = Ui.guarda();
        Ui.nuevo();
        Ui.abreArchivo(f);
        assertEquals("3\n", Ui.correC(Ui.codigo()));

        Ui.clic(Ui.campo(Ui.ventana, "jNXC"));
        // printf is not NXC, so the reopened user-code block, the fifth dropped and index 4 in the
        // list, gets an NXC line before compiling.
        codigo(Ui.objetos().getBloques().get(4), "NumOut(0, LCD_LINE1, i);");
        String nxc = Ui.codigo();
        assertTrue(nxc, nxc.contains("if (i < 3)"));
        Ui.compilaNXC(nxc);
    }

    @Test
    public void laFlechaRechazadaNoCambiaLasSalidas() {
        Bloque condicion = Ui.suelta("jButton5", new Point(300, 100));
        Bloque a = Ui.suelta("jButton8", new Point(300, 250));
        Bloque b = Ui.suelta("jButton8", new Point(500, 250));
        Ui.une(condicion, a);
        Ui.une(condicion, b);
        // A declaration as a third target is refused; alertas closes its alert.
        Ui.une(condicion, VariablesTest.declara(new Point(600, 400)));
        Ui.alertas();
        assertSame(a, condicion.siguiente);
        assertSame(b, ((BloqueCondicion) condicion).falso);
        Ui.arrastra(Ui.area(), Ui.centro(b), Ui.basura());
        // Deleting the false target clears falso.
        assertEquals(null, ((BloqueCondicion) condicion).falso);
    }
}

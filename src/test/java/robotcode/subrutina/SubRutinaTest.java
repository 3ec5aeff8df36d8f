/*
 * Builds a program through the editor where the main algorithm calls a subroutine named suma, then
 * checks the subroutine's own variable scope, its import of the main algorithm's variables, the
 * NXC and C code generated from it, and that all of it survives saving and reopening the file.
 */
package robotcode.subrutina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JTextArea;

import org.junit.Test;

import codigoUsuario.JCodigoUsuario;
import robotcode.Bloque;
import robotcode.Main;
import robotcode.Ui;
import robotcode.asignacion.JAsignacion;
import robotcode.declaracion.Variable;
import robotcode.declaracion.VariablesTest;

public class SubRutinaTest extends Ui {

    /**
     * A null subroutine selects the main algorithm's variables. The index skips Constante, so
     * after importing globals, index 0 is a, 2 is r and 3 is x.
     */
    static Variable variable(SubRutina s, int i) {
        return (s == null ? Ui.objetos() : s.getObjetos()).getVariableFromIndex(i);
    }

    @Test
    public void sumaEnUnaSubrutina() throws Exception {
        Bloque inicio = Ui.suelta("jButton4", new Point(300, 30));
        VariablesTest.declara(new Point(600, 30), "Entero x 2", "Entero y 3", "Entero total -");
        Bloque funcion = Ui.suelta("jButton1", new Point(300, 150));
        Bloque codigo = Ui.suelta("jButton8", new Point(300, 300));
        Ui.une(inicio, funcion);
        Ui.une(funcion, codigo);
        Ui.edita(codigo, JCodigoUsuario.class, e -> Ui.<JTextArea>campo(e, "jCodigo").setText("printf(\"%d\\n\", total);"));
        Ui.edita(funcion, JFuncion.class, e -> {
            e.jNombre.setSelectedItem("suma");
            // x and y become the two arguments and total receives the result, giving the call text
            // checked below.
            e.jV1.setSelectedItem(variable(null, 0));
            e.jV2.setSelectedItem(variable(null, 1));
            e.jRetorno.setSelectedItem(variable(null, 2));
        });
        // Choosing a name in the editor is what registers the subroutine in Main.hashSubRutina and
        // opens its window.
        final SubRutina suma = Main.hashSubRutina.get("suma");
        assertTrue(suma.ventana.isVisible());
        assertEquals("total = suma(x, y)", funcion.toString());

        // Later suelta and declara calls act on the window in Ui.actual, so the blocks land inside
        // suma until this is set back to the main window.
        Ui.actual = suma.ventana;
        Bloque subInicio = Ui.suelta("jButton4", new Point(300, 30));
        VariablesTest.declara(new Point(600, 30), "Entero a -", "Entero b -", "Entero r -");
        Bloque asignacion = Ui.suelta("jButton3", new Point(300, 150));
        Ui.une(subInicio, asignacion);
        assertEquals("Constante a b r ", combo(suma.getObjetos()));
        // Before this click the subroutine sees only its own variables. The menu appends the main
        // algorithm's x, y and total.
        Ui.clic(Ui.campo(Ui.ventana, "jMenuVGlobales"));
        assertEquals("Constante a b r x y total ", combo(suma.getObjetos()));
        // r = a + x, con la x del algoritmo principal
        Ui.edita(asignacion, JAsignacion.class, e -> {
            Ui.<JComboBox>campo(e, "jAsignada").setSelectedItem(variable(suma, 2));
            e.jOp1.setSelectedItem(variable(suma, 0));
            e.jOperacion.setSelectedItem("+");
            e.jOp2.setSelectedItem(variable(suma, 3));
        });
        Ui.actual = Ui.ventana;

        // printf is swapped for NumOut before compiling as NXC.
        String nxc = Ui.codigo().replace("printf(\"%d\\n\", total);", "NumOut(0, LCD_LINE1, total);");
        assertTrue(nxc, nxc.contains("int suma(int valor1, int valor2)"));
        Ui.compilaNXC(nxc);
        Ui.clic(Ui.campo(Ui.ventana, "jANSIC"));
        // With x = 2 and y = 3, a = 2, and r = a + x reads the main algorithm's x, so r = 2 + 2 =
        // 4, which is returned into total and printed.
        assertEquals("4\n", Ui.correC(Ui.codigo()));

        File f = Ui.guarda();
        Ui.nuevo();
        // nuevo empties the subroutine table, so whatever is found after reopening must come from
        // the file.
        assertTrue(Main.hashSubRutina.isEmpty());
        Ui.abreArchivo(f);
        SubRutina leida = Main.hashSubRutina.get("suma");
        assertEquals(3, leida.getBloques().size());
        assertEquals("Constante a b r x y total ", combo(leida.getObjetos()));
        assertEquals("4\n", Ui.correC(Ui.codigo()));
    }
}

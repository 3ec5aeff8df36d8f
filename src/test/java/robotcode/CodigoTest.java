/*
 * Tests the code shown by the compile menu item. In ANSI C it is built with gcc and run, and its
 * printed steps are compared. With debugging on, a state line is printed as each block runs. The
 * NXC version must build with nbc, and without a start block only an alert appears. These tests
 * need gcc and nbc on the path.
 */
package robotcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.util.Arrays;

import org.junit.Test;

import robotcode.motor.MotorTest;
import robotcode.motor.TipoPinMotor;

public class CodigoTest extends Ui {

    @Test
    public void otroLenguajeCambiaElCodigoYLaDepuracionMuestraLosEstados() throws Exception {
        Bloque inicio = Ui.suelta("jButton4", new Point(300, 100));
        Bloque motor1 = Ui.suelta("jButton7", new Point(300, 250));
        Ui.une(inicio, motor1);
        Ui.une(motor1, Ui.suelta("jButton7", new Point(300, 400)));
        MotorTest.configura(motor1, TipoPinMotor.A, "80", 2, "1000", TipoPinMotor.Ninguno, false, null);
        Ui.clic(Ui.campo(Ui.ventana, "jANSIC"));
        String c = Ui.codigo();
        assertTrue(c, c.contains("int main()"));
        // The second motor block is left unconfigured and prints nothing.
        assertEquals("motor A a 80\nespera 1000 ms\n", Ui.correC(c));

        Ui.clic(Ui.campo(Ui.ventana, "jDepuracion"));
        // The three blocks print E0, E1 and E2 in the order they run, with the first motor's steps
        // after E1.
        assertEquals("E0\nE1\nmotor A a 80\nespera 1000 ms\nE2\n", Ui.correC(Ui.codigo()));
        Ui.clic(Ui.campo(Ui.ventana, "jNXC"));
        String nxc = Ui.codigo();
        assertTrue(nxc, nxc.contains("NumOut(0, LCD_LINE1, E2, DRAW_OPT_CLEAR_WHOLE_SCREEN);"));
        Ui.compilaNXC(nxc);
    }

    @Test
    public void sinInicioNoHayCodigo() {
        Ui.suelta("jButton7", new Point(300, 250));
        Ui.codigo();
        assertEquals(Arrays.asList("El algoritmo no tiene bloque de inicio"), Ui.alertas());
        // No visible window of the code window's class, so compiling stopped before showing any
        // code.
        assertTrue(Ui.ventanas(Bloque.getJCC().getClass()).isEmpty());
    }
}

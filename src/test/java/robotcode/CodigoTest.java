package robotcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.AbstractButton;

import org.junit.Test;

public class CodigoTest extends Ui {

    /** Inicio y dos motores en cadena; el primero, leído de un archivo: motor A, 80, 1000 ms. */
    static void programaDeDosMotores() throws Exception {
        Bloque inicio = Ui.suelta("jButton4", new Point(300, 100));
        Bloque motor1 = Ui.suelta("jButton7", new Point(300, 250));
        Bloque motor2 = Ui.suelta("jButton7", new Point(300, 400));
        Ui.une(inicio, motor1);
        Ui.une(motor1, motor2);
        File f = Ui.guarda();
        String s = new String(Files.readAllBytes(f.toPath()), "UTF-8");
        s = s.replaceFirst("mnMotor:0:Ninguno", "mnMotor:0:A").replaceFirst("mvelocidad:0:70", "mvelocidad:0:80")
                .replaceFirst("mnCondicion:0:0", "mnCondicion:0:2").replaceFirst("mvalorCondicion:0:0", "mvalorCondicion:0:1000");
        Files.write(f.toPath(), s.getBytes("UTF-8"));
        Ui.abreArchivo(f);
    }

    @Test
    public void nxcConMotorLeidoDeArchivoCompilaConNbc() throws Exception {
        programaDeDosMotores();
        String nxc = Ui.codigo();
        assertTrue(nxc, nxc.contains("task main()"));
        assertTrue(nxc, nxc.contains("OnFwd(OUT_A,80);"));
        assertTrue(nxc, nxc.contains("Wait(1000);"));
        Ui.compilaNXC(nxc);
    }

    @Test
    public void otroLenguajeCambiaElCodigoYLaDepuracionMuestraLosEstados() throws Exception {
        programaDeDosMotores();
        Ui.clic((AbstractButton) Ui.campo(Ui.ventana, "jANSIC"));
        String c = Ui.codigo();
        assertTrue(c, c.contains("int main()"));
        assertEquals("motor A a 80\nespera 1000 ms\n", Ui.correC(c));

        Ui.clic((AbstractButton) Ui.campo(Ui.ventana, "jDepuracion"));
        assertEquals("E0\nE1\nmotor A a 80\nespera 1000 ms\nE2\n", Ui.correC(Ui.codigo()));
        Ui.clic((AbstractButton) Ui.campo(Ui.ventana, "jNXC"));
        String nxc = Ui.codigo();
        assertTrue(nxc, nxc.contains("NumOut(0, LCD_LINE1, E2, DRAW_OPT_CLEAR_WHOLE_SCREEN);"));
        Ui.compilaNXC(nxc);
    }

    @Test
    public void sinInicioNoHayCodigo() {
        Ui.suelta("jButton7", new Point(300, 250));
        Ui.codigo();
        assertEquals(Arrays.asList("El algoritmo no tiene bloque de inicio"), Ui.alertas());
        assertTrue(Ui.ventanas(Bloque.getJCC().getClass()).isEmpty());
    }
}

/*
 * Tests dragging blocks between the palette, the work area and the trash. Blocks dropped on the
 * area stay where they land, and drops over the palette are undone. The arrow tool links blocks
 * but refuses a declaration block, only one start block may exist, and the palette scrolls when
 * the mouse nears the window's bottom. Each test uses the block list and alerts that the Ui
 * helpers read from the current window.
 */
package robotcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JComponent;

import org.junit.Test;

import robotcode.declaracion.BloqueDeclaracion;
import robotcode.inicio.BloqueInicio;
import robotcode.motor.BloqueMotor;

public class AreaDeTrabajoTest extends Ui {

    @Test
    public void bloquesDeLaPaletaQuedanEnElAreaYFueraDevuelvenSuId() {
        Bloque inicio = Ui.suelta("jButton4", new Point(300, 100));
        assertTrue(inicio instanceof BloqueInicio);
        assertSame(inicio, Ui.objetos().getBloqueInicio());
        // The block's corner lands on the drop point, not its centre.
        assertEquals(new Point(300, 100), new Point(inicio.x, inicio.y));

        Ui.suelta("jButton7", new Point(30, 120));     // sobre la paleta: se va
        assertEquals(1, Ui.objetos().getNumBloques());
        Bloque motor = Ui.suelta("jButton7", new Point(300, 250));
        assertTrue(motor instanceof BloqueMotor);
        // Expects id 1 right after the start block, so the block discarded over the palette did
        // not use up an id.
        assertEquals(1, motor.id);
        assertTrue(Ui.suelta("jButton2", new Point(450, 250)) instanceof BloqueDeclaracion);
        assertEquals(3, Ui.objetos().getNumBloques());
    }

    @Test
    public void unBloqueSeMueveYSeBorraEnLaBasura() {
        Bloque motor = Ui.suelta("jButton7", new Point(300, 250));
        Ui.arrastra(Ui.area(), Ui.centro(motor), new Point(400, 300));
        // Dragging from the centre to (400,300) moves the corner from (300,250) to (350,275), the
        // same (50,25) the pointer travelled.
        assertEquals(new Point(350, 275), new Point(motor.x, motor.y));

        Ui.arrastra(Ui.area(), Ui.centro(motor), new Point(20, 300));   // sobre la paleta: regresa
        assertEquals(new Point(350, 275), new Point(motor.x, motor.y));

        Ui.arrastra(Ui.area(), Ui.centro(motor), Ui.basura());
        // Dropping on the trash centre takes the block out of the work area's list.
        assertFalse(Ui.objetos().getBloques().contains(motor));

        // A block dropped straight from the palette onto the trash is never added, so with the
        // moved block gone the count is 0.
        Ui.suelta("jButton7", Ui.basura());
        assertEquals(0, Ui.objetos().getNumBloques());
    }

    @Test
    public void laFlechaUneBloquesYLaDeclaracionLaRechaza() {
        Bloque inicio = Ui.suelta("jButton4", new Point(300, 100));
        Bloque motor = Ui.suelta("jButton7", new Point(300, 250));
        Bloque declaracion = Ui.suelta("jButton2", new Point(500, 250));
        Ui.une(inicio, motor);
        assertSame(motor, inicio.siguiente);
        // Linking with the arrow leaves the source block in place.
        assertEquals(new Point(300, 100), new Point(inicio.x, inicio.y));

        Ui.une(inicio, declaracion);
        // A declaration is refused as an arrow target, and on the next arrow as a source too;
        // neither changes the start block's link.
        assertEquals(Arrays.asList("El bloque declaracion no puede conectarse a otros bloques"), Ui.alertas());
        assertSame(motor, inicio.siguiente);
        Ui.une(declaracion, inicio);
        assertSame(motor, inicio.siguiente);

        Ui.arrastra(Ui.area(), Ui.centro(motor), Ui.basura());
        // Deleting the target of a link clears the link that pointed to it.
        assertNull(inicio.siguiente);
    }

    @Test
    public void soloHayUnInicio() {
        Ui.suelta("jButton4", new Point(300, 100));
        Ui.suelta("jButton4", new Point(300, 300));
        // The second start block gives one alert and is not added.
        assertEquals(Arrays.asList("Solo se puede existir un bloque de inicio"), Ui.alertas());
        assertEquals(1, Ui.objetos().getNumBloques());
    }

    @Test
    public void laPaletaSeDesplazaConElRaton() {
        JComponent paleta = Ui.campo(Ui.ventana, "jPanelBotones");
        // Moving 20 px above the window's bottom over the palette scrolls it upward, so its y
        // becomes negative.
        Ui.raton(paleta, MouseEvent.MOUSE_MOVED, 100, Ui.ventana.getHeight() - 20, 0);
        assertTrue(paleta.getY() < 0);
    }
}

/*
 * A Swing panel that draws the current algorithm's blocks and turns mouse input into edits. It
 * keeps no block list itself: getObjetos fetches the ObjetosParaEventoBloque from the enclosing
 * JVentanaBloques on each call. A press picks the gesture: background drag, arrow drawing or block
 * move. Drag and release then continue that gesture, with arrastraTodos and the object's current
 * drag carrying the state between events.
 */
package robotcode.eventos;

import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import robotcode.Bloque;
import robotcode.JVentanaBloques;
import robotcode.ObjetosParaEventoBloque;

/**
 * Área de trabajo: pinta los bloques y atiende el ratón sobre ellos. Arrastrar un bloque lo mueve;
 * con la flecha activa, arrastrar de un bloque a otro los une; doble clic lo edita; arrastrar el
 * fondo o girar la rueda mueve todos los bloques.
 */
public class Panel extends JPanel {

    boolean arrastraTodos;  // se está arrastrando el fondo

    public Panel() {
        MouseAdapter raton = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                presiona(e);
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                arrastra(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                suelta(e);
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                Bloque b = bloqueEn(e);
                // Double click does not edit in arrow mode, where presses start links instead.
                if (e.getClickCount() == 2 && b != null && !getObjetos().modoFlecha()) {
                    b.edita();
                }
            }

            @Override
            public void mouseWheelMoved(MouseWheelEvent e) {
                // Each wheel notch moves all blocks 20 units against the rotation sign: rotation 1
                // gives -20, rotation -1 gives 20.
                getObjetos().arrastraTodos(-20f * e.getWheelRotation());
                getObjetos().repinta();
            }
        };
        // One adapter serves all three listener kinds, since MouseAdapter implements each of them.
        addMouseListener(raton);
        addMouseMotionListener(raton);
        addMouseWheelListener(raton);
    }

    ObjetosParaEventoBloque getObjetos() {
        // Requires the panel to be shown inside a JVentanaBloques; otherwise the cast or the call
        // fails with an exception.
        return ((JVentanaBloques) SwingUtilities.getWindowAncestor(this)).getObjetosParaEventos();
    }

    /**
     * El bloque de más arriba en el punto del evento, o null.
     */
    Bloque bloqueEn(MouseEvent e) {
        Bloque encontrado = null;
        for (Bloque b : getObjetos().getBloques()) {
            if (b.colision(e.getX(), e.getY(), 1, 1)) {
                // There is no break, so a later block in the list overrides an earlier hit; the
                // last block is painted last and therefore on top.
                encontrado = b;
            }
        }
        return encontrado;
    }

    void presiona(MouseEvent e) {
        ObjetosParaEventoBloque o = getObjetos();
        Bloque b = bloqueEn(e);
        arrastraTodos = (b == null);
        if (b == null) {
            o.iniciaArrastraTodos(e);
        } else if (o.modoFlecha()) {
            // flecha marks the block as the origin of the arrow being drawn; suelta checks it to
            // choose between linking and dropping.
            b.flecha = true;
            o.setCurrentDrag(b);
            o.actualizaCurrentDrag(e);
        } else {
            o.iniciaArrastre(b, e);
        }
    }

    void arrastra(MouseEvent e) {
        ObjetosParaEventoBloque o = getObjetos();
        if (arrastraTodos) {
            o.arrastraTodos(e);
        } else if (o.currentDragIsDefined()) {
            if (o.modoFlecha()) {
                o.actualizaCurrentDrag(e);
            } else {
                o.arrastraCurrentDrag(e);
            }
        }
        o.repinta();
    }

    void suelta(MouseEvent e) {
        ObjetosParaEventoBloque o = getObjetos();
        Bloque origen = o.getCurrentDrag();
        if (origen != null && origen.flecha) {
            Bloque destino = bloqueEn(e);
            // Releasing over empty space or over the origin itself links nothing, but the arrow
            // state is still cleared.
            if (destino != null && destino != origen) {
                origen.une(destino);
            }
            origen.flecha = false;
            o.clearCurrentDrag();
            o.repinta();
        } else if (origen != null) {
            // Ends a normal move; liberaArrastre handles where the block is dropped.
            o.liberaArrastre(e);
        }
        // Reset on every release so the next press decides the gesture again.
        arrastraTodos = false;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        ObjetosParaEventoBloque o = getObjetos();
        for (Bloque b : o.getBloques()) {
            b.paint(g);
            // Each number is drawn right after its block, so a later block can cover an earlier
            // block's number.
            b.pintaNumero(g);
        }
    }

    /**
     * El bloque que se arrastra se pinta sobre la paleta.
     */
    @Override
    public void paint(Graphics g) {
        super.paint(g);
        ObjetosParaEventoBloque o = getObjetos();
        // A dragged block that is not yet in the list is painted after super.paint, over the
        // panel's children and its blocks.
        if (o.currentDragIsDefined() && !o.getBloques().contains(o.getCurrentDrag())) {
            o.paintCurrentDrag(g);
        }
    }
}

/*
 * Start block of an algorithm. It draws a shared image with the text "Inicio". It registers itself
 * as the start block in its ObjetosParaEventoBloque when it is read from a file and whenever a
 * drag of it is released. When its attributes are removed, it unregisters itself only if it is
 * still the registered one.
 */
package robotcode.inicio;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import robotcode.Bloque;
import robotcode.ObjetosParaEventoBloque;
import robotcode.enums.TipoBloque;

/**
 * Bloque donde empieza el algoritmo; solo hay uno por algoritmo.
 */
public class BloqueInicio extends Bloque {

    /**
     * Loaded lazily by the first init call and then shared by every start block.
     */
    static BufferedImage img;

    final void init() {
        texto = "Inicio";
        if (img == null) {
            img = leeImagen("/robotcode/image/inicio4.png");
        }
    }

    /**
     * Bloque leído de un archivo: es el inicio de su algoritmo.
     */
    public BloqueInicio(ObjetosParaEventoBloque o) {
        super(o);
        init();
        // Only the file-reading constructor registers here; a block created at a point registers
        // when its drag is released, in liberaArrastra.
        o.setBloqueInicio(this);
    }

    public BloqueInicio(ObjetosParaEventoBloque o, Point p) {
        super(o, p);
        init();
    }

    @Override
    public TipoBloque getTipo() {
        return TipoBloque.inicio;
    }

    @Override
    public void liberaArrastra(MouseEvent e) {
        super.liberaArrastra(e);
        oEVB.setBloqueInicio(this);
    }

    @Override
    protected void remueveAtributos() {
        // The identity check keeps a discarded start block from clearing a different block that
        // has since been registered in its place.
        if (oEVB.getBloqueInicio() == this) {
            oEVB.setBloqueInicio(null);
        }
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        pintaBloque(g, img);
    }

    @Override
    public String toString() {
        return texto;
    }
}

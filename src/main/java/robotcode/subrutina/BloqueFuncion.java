package robotcode.subrutina;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;

import robotcode.Bloque;
import robotcode.ObjetosParaEventoBloque;
import robotcode.enums.TipoBloque;

public class BloqueFuncion extends Bloque {

    static BufferedImage img;

    final void init() {
        if (img == null) {
            img = leeImagen("/robotcode/image/conector.png");
        }
    }

    public BloqueFuncion(ObjetosParaEventoBloque o) {
        super(o);
        init();
    }

    public BloqueFuncion(ObjetosParaEventoBloque o, Point p) {
        super(o, p);
        init();
    }

    @Override
    public TipoBloque getTipo() {
        return TipoBloque.funcion;
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        pintaBloque(g, img);
    }
}

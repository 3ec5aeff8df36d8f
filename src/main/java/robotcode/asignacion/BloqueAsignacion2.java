package robotcode.asignacion;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;

import robotcode.Bloque;
import robotcode.ObjetosParaEventoBloque;
import robotcode.enums.TipoBloque;

public class BloqueAsignacion2 extends Bloque {

    static BufferedImage img;

    final void init() {
        if (img == null) {
            img = leeImagen("/robotcode/varMod.png");
        }
    }

    public BloqueAsignacion2(ObjetosParaEventoBloque o) {
        super(o);
        init();
    }

    public BloqueAsignacion2(ObjetosParaEventoBloque o, Point p) {
        super(o, p);
        init();
    }

    @Override
    public TipoBloque getTipo() {
        return TipoBloque.asignacion;
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        pintaBloque(g, img);
    }
}

package codigoUsuario;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;

import robotcode.Bloque;
import robotcode.ObjetosParaEventoBloque;
import robotcode.enums.TipoBloque;

public class BloqueCodigoUsuario extends Bloque {

    static BufferedImage img;

    final void init() {
        if (img == null) {
            img = leeImagen("/robotcode/image/mCodigoUsuario.png");
        }
    }

    public BloqueCodigoUsuario(ObjetosParaEventoBloque o) {
        super(o);
        init();
    }

    public BloqueCodigoUsuario(ObjetosParaEventoBloque o, Point p) {
        super(o, p);
        init();
    }

    @Override
    public TipoBloque getTipo() {
        return TipoBloque.codigoUsuario;
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        pintaBloque(g, img);
    }
}

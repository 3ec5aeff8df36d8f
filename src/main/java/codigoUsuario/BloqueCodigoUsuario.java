/*
 * Block holding free text that is copied line by line into its state's case in the generated code.
 * It is edited through one shared JCodigoUsuario window and saved as one codigoUsuario record per
 * line. On reading, each record is joined back onto the code with a newline.
 */
package codigoUsuario;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.PrintStream;
import java.util.Arrays;

import robotcode.Bloque;
import robotcode.ObjetosParaEventoBloque;
import robotcode.archivo.Archivo;
import robotcode.enums.TipoBloque;
import robotcode.enums.TipoDato;

/**
 * Código que escribe el usuario y que se copia tal cual en el estado del bloque.
 */
public class BloqueCodigoUsuario extends Bloque {

    /**
     * Loaded by init only while still null, so every instance shares one image.
     */
    static BufferedImage img;
    static JCodigoUsuario jCodigo;
    String codigo = "";
    /**
     * Keeps the first line read from getting a leading newline, since codigo starts empty.
     */
    boolean leido;  // ya se leyó su primera línea del archivo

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
    public void edita() {
        super.edita();
        if (jCodigo == null) {
            jCodigo = new JCodigoUsuario();
        }
        jCodigo.abre(this);
    }

    /**
     * La primera línea del código.
     */
    @Override
    public String toString() {
        // Empty code gives the array [""], so the label is empty and pintaBloque keeps the
        // original width.
        return codigo.split("\n")[0];
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        pintaBloque(g, img);
    }

    @Override
    public String getCuerpoC() {
        super.getCuerpoC();
        // One level deeper than the case label; lowered again so the state change and break that
        // escribeCasos adds next keep their indent.
        columna++;
        for (String linea : codigo.split("\n")) {
            jCC.insertaTexto(agregaNivel() + linea + "\n");
        }
        columna--;
        return cuerpoC;
    }

    /**
     * Un registro por línea.
     */
    @Override
    protected void guardaHijos(PrintStream p) {
        // Limit -1 keeps trailing empty lines: "a\n" saves "a" and "", and reading rebuilds "a"
        // then "a\n".
        for (String linea : codigo.split("\n", -1)) {
            Archivo.addData(TipoDato.codigoUsuario, linea, p);
        }
    }

    @Override
    protected boolean leeDespachaHijos(TipoDato td, String[] cad) {
        if (td != TipoDato.codigoUsuario) {
            return false;
        }
        // Bloque.lee splits on every ":", so "codigoUsuario:x:=1" arrives as three fields and
        // rejoining restores "x:=1".
        String linea = String.join(":", Arrays.copyOfRange(cad, 1, cad.length));
        codigo = leido ? codigo + "\n" + linea : linea;
        leido = true;
        return true;
    }
}

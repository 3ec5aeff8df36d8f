/*
 * A decision block that compares two operands using the inherited expression fields, with "==" as
 * the starting comparison, and has two exits. The first arrow attached becomes siguiente, the true
 * branch, and any later one replaces falso. The generated code is an if/else that sets estado to
 * one branch's state or the other. Cases for the false branch are written after the superclass's
 * own. The false exit is saved as the target block's id and resolved to a block after loading.
 */
package robotcode.condicion;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.PrintStream;

import robotcode.Bloque;
import robotcode.ObjetosParaEventoBloque;
import robotcode.archivo.Archivo;
import robotcode.asignacion.BloqueExpresion;
import robotcode.enums.TipoBloque;
import robotcode.enums.TipoDato;

/**
 * Compara dos operandos. Tiene dos salidas: siguiente cuando la comparación se cumple (la primera
 * flecha que sale del bloque) y falso cuando no (la segunda). Una salida sin unir termina el
 * algoritmo.
 */
public class BloqueCondicion extends BloqueExpresion {

    static BufferedImage img;
    static JCondicion jCondicion;
    public Bloque falso;
    /**
     * Id read from the file; -1 means no false exit.
     */
    int sidFalso = -1;

    final void init() {
        // A new condition starts as an equality; loading can overwrite this through the condicion
        // record.
        operacion = "==";
        if (img == null) {
            img = leeImagen("/robotcode/image/condicion.png");
        }
    }

    public BloqueCondicion(ObjetosParaEventoBloque o) {
        super(o, TipoDato.identificador1, TipoDato.identificador2, TipoDato.condicion);
        init();
    }

    public BloqueCondicion(ObjetosParaEventoBloque o, Point p) {
        super(o, p, TipoDato.identificador1, TipoDato.identificador2, TipoDato.condicion);
        init();
    }

    @Override
    public TipoBloque getTipo() {
        return TipoBloque.condicion;
    }

    @Override
    public void edita() {
        super.edita();
        if (jCondicion == null) {
            jCondicion = new JCondicion();
        }
        jCondicion.abre(this);
    }

    @Override
    public String toString() {
        return expresion();
    }

    /**
     * La primera flecha es la salida verdadera; las siguientes, la falsa.
     */
    @Override
    public void agregaFlecha(Bloque bloque) {
        // A third arrow replaces the false exit and leaves the true exit as it was.
        if (siguiente == null) {
            siguiente = bloque;
        } else {
            falso = bloque;
        }
    }

    @Override
    public boolean une(Bloque destino) {
        // falso is saved before linking, so a refused link leaves the false exit unchanged.
        Bloque anterior = falso;
        boolean aceptada = super.une(destino);
        if (!aceptada) {
            falso = anterior;
        }
        return aceptada;
    }

    @Override
    public void elimina(Bloque bloque, int indice) {
        super.elimina(bloque, indice);
        // Also clears the false exit if it pointed to the removed block.
        if (falso == bloque) {
            falso = null;
        }
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        if (falso != null) {
            g.setColor(Color.red);
            dibujaFlecha(g, falso);
            // The label sits near the midpoint between this block's bottom center and the target's
            // top edge, 5 px to the right; for example, x 100, w 40 and a target at x 200, w 40
            // put it at (120 + 220) / 2 + 5 = 175.
            g.drawString("No", (x + w / 2 + falso.x + falso.w / 2) / 2 + 5, (y + h + falso.y) / 2);
        }
        g.setColor(Color.black);
        if (siguiente != null) {
            g.drawString("Sí", (x + w / 2 + siguiente.x + siguiente.w / 2) / 2 + 5, (y + h + siguiente.y) / 2);
        }
        pintaBloque(g, img);
    }

    /**
     * Va al estado de siguiente si la comparación se cumple y al de falso si no.
     */
    @Override
    protected void addNextStateEndCasing() {
        // Indentation: the if is one level in, each assignment two levels in, and columna drops by
        // two at the end so it finishes where it started.
        columna++;
        jCC.insertaTexto(agregaNivel());
        jCC.insertaAzul("if ");
        jCC.insertaTexto("(" + expresion() + ")\n");
        columna++;
        jCC.insertaTexto(agregaNivel() + "estado = " + estado(siguiente) + ";\n");
        columna--;
        jCC.insertaTexto(agregaNivel());
        jCC.insertaAzul("else\n");
        columna++;
        jCC.insertaTexto(agregaNivel() + "estado = " + estado(falso) + ";\n");
        columna -= 2;
    }

    @Override
    public void escribeCasos() {
        super.escribeCasos();
        // Cases for the false branch are written after those the superclass writes.
        if (falso != null) {
            falso.escribeCasos();
        }
    }

    @Override
    protected void guardaHijos(PrintStream p) {
        super.guardaHijos(p);
        // Saved as the target block's id, or -1 when there is none.
        Archivo.addData(TipoDato.falso, (falso == null ? -1 : falso.id) + "", p);
    }

    @Override
    protected boolean leeDespachaHijos(TipoDato td, String[] cad) {
        if (td == TipoDato.falso) {
            sidFalso = Integer.parseInt(cad[1]);
            return true;
        }
        return super.leeDespachaHijos(td, cad);
    }

    @Override
    protected void actualizaSiguenteConSID() {
        super.actualizaSiguenteConSID();
        // Resolved after loading, when all blocks and their ids are known.
        falso = buscaBloque(sidFalso);
    }
}

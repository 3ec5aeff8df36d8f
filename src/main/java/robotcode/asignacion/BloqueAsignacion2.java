/*
 * A flowchart block that assigns an expression to a variable. It takes the operands and operation
 * from BloqueExpresion and adds the target variable, which it writes into the generated body as
 * "target = expression;". On save, the target goes out by its index in the variable list, ahead of
 * the inherited operand records. On load, that index waits in iAsignada and becomes a Variable
 * only in actualizaSiguenteConSID, alongside the operands.
 */
package robotcode.asignacion;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.PrintStream;

import robotcode.Bloque;
import robotcode.ObjetosParaEventoBloque;
import robotcode.archivo.Archivo;
import robotcode.declaracion.Variable;
import robotcode.enums.TipoBloque;
import robotcode.enums.TipoDato;

/**
 * Asigna a una variable una expresión, por ejemplo "i = i + 1".
 */
public class BloqueAsignacion2 extends BloqueExpresion {

    /**
     * Shared by every assignment block and loaded only by the first one built.
     */
    static BufferedImage img;
    /**
     * One editor window is reused by all assignment blocks and is created on the first edit.
     */
    static JAsignacion jAsignacion;
    public Variable asignada;
    /**
     * Index read from the file; it stays -1 until an iAsignacion record is seen.
     */
    int iAsignada = -1;

    final void init() {
        if (img == null) {
            img = leeImagen("/robotcode/varMod.png");
        }
    }

    public BloqueAsignacion2(ObjetosParaEventoBloque o) {
        super(o, TipoDato.iop1, TipoDato.iop2, TipoDato.operacion);
        init();
    }

    public BloqueAsignacion2(ObjetosParaEventoBloque o, Point p) {
        super(o, p, TipoDato.iop1, TipoDato.iop2, TipoDato.operacion);
        init();
    }

    @Override
    public TipoBloque getTipo() {
        return TipoBloque.asignacion;
    }

    @Override
    public void edita() {
        super.edita();
        if (jAsignacion == null) {
            jAsignacion = new JAsignacion();
        }
        jAsignacion.abre(this);
    }

    @Override
    public String toString() {
        // A block with no target shows as an empty string, so it also adds nothing to the
        // generated code.
        return asignada == null ? "" : asignada + " = " + expresion();
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        pintaBloque(g, img);
    }

    @Override
    public String getCuerpoC() {
        super.getCuerpoC();
        // The statement is emitted only when a target is chosen; columna is raised just for
        // agregaNivel's indentation and restored so later text keeps its level.
        if (asignada != null) {
            columna++;
            jCC.insertaTexto(agregaNivel());
            jCC.insertaFuncion(toString() + ";\n");
            columna--;
        }
        return cuerpoC;
    }

    @Override
    public boolean sePuedeEliminar(Bloque bloque) {
        // A declaration block cannot be deleted while it declares an operand (checked by super) or
        // this block's target.
        return super.sePuedeEliminar(bloque) && !declaraAlguna(bloque, asignada);
    }

    @Override
    protected void guardaHijos(PrintStream p) {
        // The target is stored by its position in the variable list, not by name, and is written
        // before the inherited operand records.
        Archivo.addData(TipoDato.iAsignacion, oEVB.getIndexFromVariable(asignada) + "", p);
        super.guardaHijos(p);
    }

    @Override
    protected boolean leeDespachaHijos(TipoDato td, String[] cad) {
        if (td == TipoDato.iAsignacion) {
            // Only the index is kept here; it becomes a Variable in actualizaSiguenteConSID.
            iAsignada = Integer.parseInt(cad[1]);
            return true;
        }
        return super.leeDespachaHijos(td, cad);
    }

    @Override
    protected void actualizaSiguenteConSID() {
        super.actualizaSiguenteConSID();
        // Resolved after the superclass resolves the operands; -1 is passed as is when no record
        // was read.
        asignada = oEVB.getVariableFromIndex(iAsignada);
    }
}

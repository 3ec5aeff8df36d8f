/*
 * Base for blocks that hold a one- or two-operand expression, where each operand is a variable or
 * an integer constant. Each subclass passes in the TipoDato tags that store op1, op2 and the
 * operation, so assignment and condition blocks share the load and save code under different tags.
 * Saving writes variable indexes, constants and the operation text. Loading parses into iOp1, iOp2
 * and the fields, and actualizaSiguenteConSID later turns the indexes into Variables. expresion()
 * builds the text used both on screen and in the generated code.
 */
package robotcode.asignacion;

import java.awt.Point;
import java.io.PrintStream;

import robotcode.Bloque;
import robotcode.ObjetosParaEventoBloque;
import robotcode.archivo.Archivo;
import robotcode.declaracion.Variable;
import robotcode.enums.TipoDato;
import robotcode.enums.Util;

/**
 * Bloque con una expresión de uno o dos operandos, cada uno una variable o una constante, y una
 * operación entre ellos. Las variables se guardan por su índice en la lista de variables.
 */
public abstract class BloqueExpresion extends Bloque {

    public Variable op1, op2;
    /**
     * Used for an operand that has no variable; a loaded "null" record sets it to null.
     */
    public Integer constante1 = 0, constante2 = 0;
    public String operacion;            // null: la expresión es solo el primer operando
    /**
     * Indexes read from the file; they stay -1 until their record appears.
     */
    int iOp1 = -1, iOp2 = -1;
    final TipoDato tOp1, tOp2, tOperacion;  // registros con que se guardan

    protected BloqueExpresion(ObjetosParaEventoBloque o, TipoDato tOp1, TipoDato tOp2, TipoDato tOperacion) {
        super(o);
        this.tOp1 = tOp1;
        this.tOp2 = tOp2;
        this.tOperacion = tOperacion;
    }

    protected BloqueExpresion(ObjetosParaEventoBloque o, Point p, TipoDato tOp1, TipoDato tOp2, TipoDato tOperacion) {
        super(o, p);
        this.tOp1 = tOp1;
        this.tOp2 = tOp2;
        this.tOperacion = tOperacion;
    }

    static String operando(Variable v, Integer constante) {
        // A null constant is printed as "0".
        return Util.getTextFromVariable(v, constante == null ? "0" : constante + "");
    }

    public String expresion() {
        String s = operando(op1, constante1);
        // The two operand texts are joined with the operation between single spaces; with no
        // operation, only the first operand is returned.
        return operacion == null ? s : s + " " + operacion + " " + operando(op2, constante2);
    }

    @Override
    public boolean sePuedeEliminar(Bloque bloque) {
        // Deleting a declaration block is refused while it declares either operand of this
        // expression.
        return !declaraAlguna(bloque, op1, op2);
    }

    @Override
    protected void guardaHijos(PrintStream p) {
        Archivo.addData(tOp1, oEVB.getIndexFromVariable(op1) + "", p);
        Archivo.addData(TipoDato.constante1, constante1 + "", p);
        // A null operation is written as the text "null".
        Archivo.addData(tOperacion, operacion + "", p);
        Archivo.addData(tOp2, oEVB.getIndexFromVariable(op2) + "", p);
        Archivo.addData(TipoDato.constante2, constante2 + "", p);
    }

    static Integer leeEntero(String s) {
        // Inverse of the constant records: "null" gives null, and any other text must parse as an
        // Integer or NumberFormatException propagates.
        return s.equals("null") ? null : Integer.valueOf(s);
    }

    @Override
    protected boolean leeDespachaHijos(TipoDato td, String[] cad) {
        // Tags are matched against this block's own record types; returning false hands unknown
        // tags back to the caller.
        if (td == tOp1) {
            iOp1 = Integer.parseInt(cad[1]);
        } else if (td == tOp2) {
            iOp2 = Integer.parseInt(cad[1]);
        } else if (td == tOperacion) {
            operacion = Util.leeExpresion(cad[1]);
        } else if (td == TipoDato.constante1) {
            constante1 = leeEntero(cad[1]);
        } else if (td == TipoDato.constante2) {
            constante2 = leeEntero(cad[1]);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void actualizaSiguenteConSID() {
        super.actualizaSiguenteConSID();
        // Runs after the superclass work so both operands are resolved from the indexes read
        // earlier.
        op1 = oEVB.getVariableFromIndex(iOp1);
        op2 = oEVB.getVariableFromIndex(iOp2);
    }
}

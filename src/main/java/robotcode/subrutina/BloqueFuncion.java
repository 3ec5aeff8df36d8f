/*
 * Block that calls a subroutine by name with up to two variables and can store the result in a
 * third. toString and getCuerpoC both build their text through llamada. Saving writes the
 * subroutine name and the indexes of the three variables. Reading keeps them in sbNombre, iV1, iV2
 * and iRetorno, and actualizaSiguenteConSID later turns them back into variables and a SubRutina.
 */
package robotcode.subrutina;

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
import robotcode.enums.Util;

/**
 * Llama a una subrutina con hasta dos variables y guarda lo que regresa en una tercera, por
 * ejemplo "total = suma(a, b)".
 */
public class BloqueFuncion extends Bloque {

    /**
     * The image and the editor are static: both are created once and shared by every call block.
     */
    static BufferedImage img;
    static JFuncion jFuncion;
    public SubRutina subRutina;
    public Variable v1, v2, retorno;
    String sbNombre;
    /**
     * These stay -1 if the file being read has no entry for them.
     */
    int iV1 = -1, iV2 = -1, iRetorno = -1;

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
    public void edita() {
        super.edita();
        if (jFuncion == null) {
            jFuncion = new JFuncion();
        }
        // The single shared editor is reopened on whichever block is being edited.
        jFuncion.abre(this);
    }

    /**
     * La llamada con los argumentos dados: "total = suma(a, b)".
     */
    String llamada(String a1, String a2) {
        // For example, llamada("a", null) gives "suma(a)", and llamada("a", "b") with retorno
        // total gives "total = suma(a, b)"; a null first argument with a second one gives
        // "suma(b)".
        String args = a1 == null ? "" : a1;
        if (a2 != null) {
            args += (args.isEmpty() ? "" : ", ") + a2;
        }
        return (retorno == null ? "" : retorno + " = ") + subRutina.nombre + "(" + args + ")";
    }

    @Override
    public String toString() {
        return subRutina == null ? "" : llamada(v1 == null ? null : v1.toString(), v2 == null ? null : v2.toString());
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        pintaBloque(g, img);
    }

    /**
     * La función recibe tantos valores como variables tiene su subrutina, hasta dos; una variable
     * que no se eligió pasa 0.
     */
    @Override
    public String getCuerpoC() {
        super.getCuerpoC();
        if (subRutina != null) {
            // The count is the subroutine's variable count capped at two; a subroutine with one
            // variable receives only v1 even if v2 was chosen.
            int n = Math.min(2, subRutina.getObjetos().getSAtributos().size());
            // The column is raised only while the line is written, so the call is indented one
            // level deeper, then restored.
            columna++;
            jCC.insertaTexto(agregaNivel());
            jCC.insertaFuncion(llamada(n > 0 ? Util.getTextFromVariable(v1, "0") : null, n > 1 ? Util.getTextFromVariable(v2, "0") : null) + ";\n");
            columna--;
        }
        return cuerpoC;
    }

    @Override
    public boolean sePuedeEliminar(Bloque bloque) {
        // Refuses when the given block declares any of the three variables this call uses.
        return !declaraAlguna(bloque, v1, v2, retorno);
    }

    @Override
    protected void guardaHijos(PrintStream p) {
        // The literal text null is written when no subroutine was chosen.
        Archivo.addData(TipoDato.sbNombre, subRutina == null ? "null" : subRutina.nombre, p);
        Archivo.addData(TipoDato.sbIV1, oEVB.getIndexFromVariable(v1) + "", p);
        Archivo.addData(TipoDato.sbIV2, oEVB.getIndexFromVariable(v2) + "", p);
        Archivo.addData(TipoDato.sbIRetorno, oEVB.getIndexFromVariable(retorno) + "", p);
    }

    @Override
    protected boolean leeDespachaHijos(TipoDato td, String[] cad) {
        switch (td) {
            case sbNombre:
                sbNombre = Util.leeExpresion(cad[1]);
                return true;
            case sbIV1:
                // A non-numeric index makes Integer.parseInt throw NumberFormatException.
                iV1 = Integer.parseInt(cad[1]);
                return true;
            case sbIV2:
                iV2 = Integer.parseInt(cad[1]);
                return true;
            case sbIRetorno:
                iRetorno = Integer.parseInt(cad[1]);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void actualizaSiguenteConSID() {
        super.actualizaSiguenteConSID();
        v1 = oEVB.getVariableFromIndex(iV1);
        v2 = oEVB.getVariableFromIndex(iV2);
        retorno = oEVB.getVariableFromIndex(iRetorno);
        // SubRutina.obten creates and registers the subroutine, with its window, when none by that
        // name exists yet.
        subRutina = sbNombre == null ? null : SubRutina.obten(sbNombre);
    }
}

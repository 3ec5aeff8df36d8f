/*
 * Defines a block that pops from a named stack into a variable in the generated C code. Loading
 * stores only the stack name and the variable index. actualizaSiguenteConSID turns them into the
 * BloquePila from the shared registry and into the Variable. getCuerpoC then writes a guarded pop
 * that yields -1 on an empty stack.
 */
package pila;

import java.awt.Graphics;
import java.awt.Point;
import java.io.PrintStream;

import robotcode.Bloque;
import robotcode.FrameError;
import robotcode.ObjetosParaEventoBloque;
import robotcode.archivo.Archivo;
import robotcode.compila.TipoTexto;
import robotcode.declaracion.Variable;
import robotcode.enums.TipoBloque;
import robotcode.enums.TipoDato;

public class BloquePop extends Bloque{
	static JPop jPop;
	BloquePila pila; 
	Variable resultado;
	String tmpNombre;
	int   iResultado;
	
	public BloquePop(ObjetosParaEventoBloque o) {
		super(o);
		init();
	}
	public BloquePop(ObjetosParaEventoBloque evBloque  ,Point   add) {
		super(evBloque, add);
		init();
	}
	
	final void init() {
		if(jPop==null)
			jPop=new JPop();	
	}
	
	@Override
	public void edita() {
		super.edita();
		if(!jPop.isVisible()) {
			jPop.setData(this);
			jPop.setLocationRelativeTo(null);
			jPop.setVisible(true);
		}
	}
	@Override
	protected void actualizaSiguenteConSID() {
		super.actualizaSiguenteConSID();
		// Resolves what was read; if no stack was registered under tmpNombre, pila stays null and
		// getCuerpoC later alerts.
		resultado =oEVB.getVariableFromIndex(iResultado);
		pila=BloquePila.obten(tmpNombre);
	}
	@Override
	public TipoBloque getTipo() {
		return TipoBloque.pop;
	}
	@Override
	protected void  guardaHijos(PrintStream f) {
		// Without a resolved stack the name is not written, so on reload pila stays unresolved.
		if(pila!=null)
		Archivo.addData(TipoDato.nombre, pila.nombre  +"", f);
		Archivo.addData(TipoDato.resultado, oEVB.getIndexFromVariable(resultado)+"", f);
		
	}
	@Override
	protected boolean leeDespachaHijos(TipoDato td,String cad[]) {
		 switch(td) {
		 	case nombre		       :tmpNombre=cad[1];
		 	break;
		 	case resultado         :iResultado=Integer.parseInt(cad[1]);
		 	break;
		 	default:
		 	break;
		 }
		 return true;
		 
	}
	
	
	
	
	
	@Override
	public String toString() {
		if(pila!=null)
		texto="pop("+pila.nombre+","+resultado+")";
		return texto;
	}
	@Override
	public String getCuerpoC() {
		super.getCuerpoC();
		// Both must be resolved; otherwise an alert names the block id and no code is emitted.
		if(resultado==null||pila==null) {
			FrameError.alerta("Error con pop, la pila "+pila+" NO tiene el tipo resultado definido, E"+id);
			return null;
		}
		
		// Indentation goes up one for the if, one more for the else body, and back down two so
		// later blocks keep their level.
		columna++;
		switch(pila.tipoED) {
			case pila     :
				jCC.insertaTexto(agregaNivel());
				// For stack p and result r this emits if(p_tope<1){r= -1;}, then else, then
				// r=p[--p_tope];
				jCC.insertaPosFin("if("+pila.nombre+"_tope<1){"+resultado+"= -1;}\n",TipoTexto.texto);

				jCC.insertaTexto(agregaNivel());
				jCC.insertaPosFin("else \n",TipoTexto.texto);
				columna++;
				jCC.insertaTexto(agregaNivel());
				jCC.insertaPosFin(resultado+"="+pila.nombre+"[--"+pila.nombre+"_tope];\n",TipoTexto.bold);
				columna-=2;
			break;
			// Other structure types emit nothing.
			default:
			break;
		}
		return null;
	
	}
	@Override
	public void paint(Graphics g) {
		super.paint(g);
		toString();
		if(texto!=null&&!texto.isEmpty()) {
			w=g.getFontMetrics().stringWidth(texto)+50;
			w=Math.max(w, 100);
		}
		 //Dibuja la imagen en el Bloque
		g.drawImage(imgBlock, x, y, w, h, null);
		 int tH=g.getFontMetrics().getHeight();
		 if(texto!=null)
			 g.drawString(texto,x+25,y+tH);
		
	}
}

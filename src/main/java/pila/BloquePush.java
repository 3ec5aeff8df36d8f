/*
 * Defines a block that pushes a variable or an integer constant onto a named stack in the
 * generated C code. The saved value records whether it is a variable index or a constant. After
 * reading, actualizaSiguenteConSID resolves variable indices and the stack name. getCuerpoC then
 * writes a single store that advances the top index.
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

public class BloquePush extends Bloque {
	static JPush jPush; 
	BloquePila pila; 
	/**
	 * Holds either a Variable or an Integer constant.
	 */
	Object valor;
	int    iValor;
	String tmpName;
	
	
	public BloquePush(ObjetosParaEventoBloque o) {
		super(o);
		init();
	}
	public BloquePush(ObjetosParaEventoBloque evBloque  ,Point   add) {
		super(evBloque, add);
		init();
	}
	
	final void init() {
		if(jPush==null)
			jPush=new JPush();
	}
	@Override
	public void edita() {
		super.edita();
		if(!jPush.isVisible()) {
			jPush.setData(this);
			jPush.setLocationRelativeTo(null);
			jPush.setVisible(true);
		}
	}
	@Override
	protected void actualizaSiguenteConSID() {
		super.actualizaSiguenteConSID();
		// Only a value read as iVariable is null here, so constants are kept and not replaced by a
		// variable lookup.
		if(valor==null)
			valor = oEVB.getVariableFromIndex(iValor);
		pila=BloquePila.obten(tmpName);
	}
	@Override
	protected void  guardaHijos(PrintStream f) {
		if(pila!=null)
		Archivo.addData(TipoDato.nombre, pila.nombre  +"", f);
		// A constant fails the cast to Variable, so the catch writes it as constante with its
		// text.
		try {	Variable v=(Variable)valor;
				 Archivo.addData( TipoDato.valor      ,TipoDato.iVariable+"" , oEVB.getIndexFromVariable(v)+"",f);
			}
		catch(Exception e) {	Archivo.addData( TipoDato.valor,TipoDato.constante+"",valor+"",f);}
		
	}
	@Override
	protected boolean leeDespachaHijos(TipoDato td,String cad[]) {
		 switch(td) {
		 	case nombre		       :tmpName=cad[1];
		 	break;
		 	case valor            : TipoDato t =TipoDato.valueOf(cad[1]);
							 switch(t) {
							 		case iVariable  :
							 			//obtiene el indice de la variable
							 			iValor=Integer.parseInt(cad[2]);
							 			// Cleared so that actualizaSiguenteConSID resolves it from
							 			// iValor.
							 			valor=null;
			 						break;case constante :
			 							valor=Integer.parseInt(cad[2]);
			 						break;default:
			 						break;
			 					}
							 return true;
		 	default:
		 	break;
		 }return true;
	}
	
	
	
	
	
	@Override
	public String toString() {
		if(pila!=null)
		texto="push("+pila.nombre+","+valor+")";
		return texto;
	}
	@Override
	public TipoBloque getTipo() {
		return TipoBloque.push;
	}
	@Override
	public String getCuerpoC() {
		super.getCuerpoC();
		
		// Alerts with the block id and emits nothing when the value or the stack is unresolved.
		if(valor==null||pila==null) {
			FrameError.alerta("Error con push, la pila "+pila+" NO tiene el tipo valor definido, E"+id);
			return null;
		}
		
		jCC.insertaTexto(agregaNivel());
		// For stack p and constant 5 this emits p[p_tope++]=5;, storing at the top and then
		// advancing it.
		jCC.insertaPosFin(pila.nombre+"["+pila.nombre+"_tope++]="+valor+";\n",TipoTexto.bold);
		return null;
	}
	@Override
	public void paint(Graphics g) {
		super.paint(g);
		toString();
		if(texto!=null&&!texto.isEmpty()) {
			// Same sizing as the stack block: text width plus 50, never under 100.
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

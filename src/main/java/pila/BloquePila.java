/*
 * Defines a program block that declares a fixed-size stack array in the generated C code. It keeps
 * a static name-to-block registry so push and pop blocks can find their stack by name. Reading a
 * saved block registers it under its name, and edits go through one shared JPila dialog.
 * getCuerpoC emits the array, its top index and the top index's zero initialisation.
 */
package pila;

import java.awt.Graphics;
import java.awt.Point;
import java.io.PrintStream;
import java.util.HashMap;

import robotcode.Bloque;
import robotcode.FrameError;
import robotcode.ObjetosParaEventoBloque;
import robotcode.archivo.Archivo;
import robotcode.compila.TipoTexto;
import robotcode.declaracion.Tipo;
import robotcode.enums.TipoBloque;
import robotcode.enums.TipoDato;

public class BloquePila extends Bloque{
	
	static JPila jPila;
	/**
	 * Shared by every stack block and looked up by BloquePush and BloquePop through obten; a name
	 * registered twice keeps only the latest block.
	 */
	static HashMap<String, BloquePila>pilas=new HashMap<>(10);
	static BloquePila obten(String tmpNombre) {
		return pilas.get(tmpNombre);
	}
	
	String nombre="";
	TipoEstructuraDato tipoED;
	Object tipo=null;
	/**
	 * Default array length written into the C declaration.
	 */
	int tamano=20;
	public BloquePila(ObjetosParaEventoBloque o) {
		super(o);
		init();
	}
	public BloquePila(ObjetosParaEventoBloque evBloque  ,Point   add) {
		super(evBloque, add);
		init();
	}
	/**
	 * Runs from both constructors; the dialog is created once and then shared by all stack blocks.
	 */
	final void init() {
		tipoED=TipoEstructuraDato.pila;
		if(pilas==null)
			pilas=new HashMap<>(10);
		if(jPila==null)
			jPila=new JPila();
	}
	/** Un algoritmo nuevo o abierto empieza sin las pilas del anterior. */
	public static void limpia() {
		pilas.clear();
	}
	public void agrega() {
		
		// Registers under the current nombre, so it must run after the name has been set.
		pilas.put(nombre,this);
	}
	
	@Override
	public void edita() {
		super.edita();
		// The single shared dialog is retargeted only when it is closed; editing while it is open
		// leaves it on its current block.
		if(!jPila.isVisible()) {
			jPila.setData(this);
			jPila.setLocationRelativeTo(null);
			jPila.setVisible(true);
		}
	}
	
	@Override
	protected void guardaHijos(PrintStream f) {
		Archivo.addData(TipoDato.nombre, nombre  	+"", f);
		Archivo.addData(TipoDato.tipo, tipo+"", f);
		Archivo.addData(TipoDato.tamano, tamano+"", f);
	
	}
	@Override
	public TipoBloque getTipo() {
		return TipoBloque.pila;
	}
	@Override
	protected boolean leeDespachaHijos(TipoDato td,String cad[]) {
		switch(td) {
			case nombre         : nombre=cad[1]; 
								  agrega(); 	
								  if(nombre==null||nombre.isEmpty())
									  return true;
								  // con nombre continua al caso tipo
			case tipo           : try {	tipo=Tipo.valueOf(cad[1]);}
								  catch(Exception e) {tipo=null;}
								  return true;
			// A size that cannot be parsed becomes 7 instead of stopping the read.
			case tamano         : try {tamano=Integer.parseInt(cad[1]);return true;}
								  catch(Exception e) {tamano=7;return true;}
			default:
				break;
		}
		return true;
	}
	@Override
	public String toString() {
		// Also copies the name into texto, which paint relies on when it calls toString.
		if(nombre!=null) {
		  texto=nombre;	
		  return nombre;
		}
		else
			return"";
	}
	@Override
	public void paint(Graphics g) {
		super.paint(g);
		toString();
		if(texto!=null&&!texto.isEmpty()) {
			// Width is the text width plus 50, and at least 100; a 30-pixel name gives 80, so 100
			// is used.
			w=g.getFontMetrics().stringWidth(texto)+50;
			w=Math.max(w, 100);
		}
		 //Dibuja la imagen en el Bloque
		g.drawImage(imgBlock, x, y, w, h, null);
		 int tH=g.getFontMetrics().getHeight();
		 if(texto!=null)
			 g.drawString(texto,x+25,y+tH);
		
	}
	@Override
	public String getCuerpoC() {
		super.getCuerpoC();
		if(tipo==null) {
			FrameError.alerta("Error, la pila "+nombre+" NO tiene el tipo definido");
			return null;
		}
		Tipo tprimitivo=null;
		// If tipo is not a Tipo the cast fails and no type keyword is written, only the name and
		// size.
		try {	tprimitivo=(Tipo)tipo;  	}
		catch(Exception e) {  	}
		//insertar la seccion de declaracion de variable(s)
		jCC.insertaNuevaLineaPos2();//salto de linea
		if(tprimitivo!=null)
		jCC.insertaPos2(tprimitivo.value()+" ",TipoTexto.azul);
		jCC.insertaPos2(nombre  ,TipoTexto.bold);
		// With nombre "p" and tamano 20 this ends the declaration as p[20];
		jCC.insertaPos2("["+tamano+"];", TipoTexto.texto);
		//insertar direcciones
		
		jCC.insertaNuevaLineaPos2();//salto de linea
		jCC.insertaPos2("int ",TipoTexto.azul);
		jCC.insertaPos2(nombre+"_tope;" ,TipoTexto.bold);
		
		// A queue also needs a base index besides the top.
		if(tipoED==TipoEstructuraDato.cola) {
			jCC.insertaNuevaLineaPos2();//salto de linea
			jCC.insertaPos2("int ",TipoTexto.azul);
			jCC.insertaPos2(nombre+"_base;" ,TipoTexto.bold);
			
		}
		//insertar inicializacion
		jCC.insertaTexto(agregaNivel());
		jCC.insertaPosFin("// Inicializacion de Estrutura Dato \n",TipoTexto.comentario);
		jCC.insertaTexto(agregaNivel());
		// The top starts at 0, the next free slot, which push and pop use as p_tope++ and
		// --p_tope.
		jCC.insertaPosFin(nombre+"_tope = 0;\n",TipoTexto.bold);
		
		if(tipoED==TipoEstructuraDato.cola) {
			jCC.insertaTexto(agregaNivel());
			jCC.insertaPosFin(nombre+"_base = 0;\n",TipoTexto.bold);
		}
	

		return null;
	}
}

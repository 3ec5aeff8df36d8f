/*
 * Holds the state of one block canvas: the stack of blocks, the stack of variables, the block
 * being dragged, the single start block and an id counter. Mouse handlers drive a drag through
 * iniciaArrastre, continuaArrastre and liberaArrastre, and the release decides whether the block
 * is placed, deleted over the delete button or has its new id given back. guardaAlgoritmo writes a
 * line-based record stream (start, nextId, a block section, a variable section, end) and
 * leeAlgoritmo reads the same stream back. When this instance is not the one Main returns, it acts
 * as a subroutine and numbers the main instance's variables after its own.
 */
package robotcode;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Iterator;
import java.util.Stack;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JToggleButton;

import robotcode.archivo.Archivo;
import robotcode.declaracion.Variable;
import robotcode.enums.TipoOEB;
import robotcode.inicio.BloqueInicio;

public class ObjetosParaEventoBloque
{

    public JVentanaBloques ventana;
    Bloque currentDrag; //Es el objeto que esta siendo arrastrado
    Stack<Bloque> s; // es una coleccion de todos los objetos(bloques) que hay en la ventana de bloques.
    Stack<Variable> sAtributos; // Variables del proyecto
    JSeparator jSeparatorLeft, jSeparatorRight;
    JPanel jPanelBotones;
    JToggleButton jToggleButton;
    int nextId; // almacena el numero siguiente al mayor ID impreso, se usa cuando se cargan lo bloques (algoritmo)
    // cuando se agregan nuevos bloques, se usa para saber que id son los mas recientes y por lo tanto cunando se hace
    // un cambio en el algoritmo lo que se esta editando
    boolean controlFlujo;
    /**
     * Counts successful removals made by eliminaBloque; inicializa sets it back to zero.
     */
    int bloquesEliminados;
    /**
     * Set by leeAlgoritmo, even when the reader is null, and cleared by inicializa.
     */
    public boolean isDefined;


    BloqueInicio bloqueInicio; // razon utilizar esta objeto en vez de cualquier bloque
    // por que solo debe haber un objeto de tipo de inicio en el algoritmo.

    JButton jBorrar;

    public ObjetosParaEventoBloque(JVentanaBloques pv, JToggleButton jtb,JPanel jPB, JSeparator jSL,JSeparator jSR,JButton jbor)
    {
        // Stacks and counters are reset before the widgets are stored; jSeparatorRight and
        // jPanelBotones may be null, which isValidPosicion, isGarbage and add test for.
        inicializa();
        jToggleButton = jtb;
        jPanelBotones = jPB;
        ventana=pv;
        jSeparatorLeft = jSL;
        jSeparatorRight = jSR;
        jBorrar = jbor;
    }

    public Iterator<Variable> getIteradorVariables()
    {
        return sAtributos.iterator();
    }

    public Boolean hayVariables()
    {

        return !sAtributos.empty();
    }

    /**
     * In a subroutine, a variable of the main algorithm (a global one) follows the subroutine's own.
     */
    public int getIndexFromVariable(Variable v)
    {
        int i = sAtributos.indexOf(v);
        int global = esSubrutina() ? Main.getObjetoParaBloque().sAtributos.indexOf(v) : -1;
        // A variable found in this instance's own stack keeps its own index. Example: a subroutine
        // with 3 own variables, with v only at position 1 of main's stack, gives 3 + 1 = 4; a
        // variable in neither stack gives -1.
        return (i < 0 && global >= 0) ? sAtributos.size() + global : i;
    }

    public Variable getVariableFromIndex(int i)
    {
        if (i < 0)
            return null;
        // Inverse of getIndexFromVariable: with 3 own variables, index 4 maps to element 1 of
        // main's stack.
        if (i >= sAtributos.size() && esSubrutina())
            return Main.getObjetoParaBloque().sAtributos.elementAt(i - sAtributos.size());
        return sAtributos.elementAt(i);
    }

    public BloqueInicio getBloqueInicio()
    {
        return bloqueInicio;
    }

    /**
     * @return the sAtributos
     */
    public Stack getSAtributos()
    {
        // Returns the live stack, so changes made by the caller affect this canvas.
        return sAtributos;
    }

    public void repinta()
    {
        ventana.repaint();
    }

    public void desactivaFlecha()
    {
        controlFlujo = false;
        jToggleButton.setBackground(Color.lightGray);
    }

    public void activaFlecha()
    {
        controlFlujo = true;
        jToggleButton.setBackground(Color.red);
    }

    public int getMaxBlockX()
    {
        int m = 0;
        Iterator<Bloque> it = s.iterator();
        while (it.hasNext())
        {
            Bloque b = it.next();
            // The right extent of a block includes its width and xsg; an empty canvas gives 0.
            m = Math.max(b.x + b.w + b.xsg, m);
        }
        return m;
    }

    public int getMinBlockX()
    {
        // Starts at 9999, so an empty canvas returns 9999 and any block further left lowers it.
        int m = 9999;
        Iterator<Bloque> it = s.iterator();
        while (it.hasNext())
        {
            Bloque b = it.next();
            m = Math.min(b.x - b.xsg, m);
        }
        return m;
    }

    public boolean isGarbage(Bloque b)
    {
        imprime(jBorrar);
        System.out.printf("x:%d y:%d w:%d h:%d \n", b.x, b.y, b.w, b.h);
        boolean out;
        if (jPanelBotones != null)
        {
            Point p = jPanelBotones.getLocation();
            out = b.colision(jBorrar.getX() + p.x, jBorrar.getY() + p.y,
                    jBorrar.getWidth(),jBorrar.getHeight());
        } else
            out = b.colision(jBorrar.getX(), jBorrar.getY(),
                    jBorrar.getWidth(),jBorrar.getHeight());
        return out;
    }

    void imprime(JButton j)
    {

        int x = j.getX();
        int y = j.getY();
        int w = j.getWidth();
        int h = j.getHeight();

        System.out.printf("x:%d y:%d w:%d h:%d \n", x, y, w, h);
    }

    public boolean isValidPosicion(Bloque b)
    {
        // Without a right separator only the left edge bounds the drop area; otherwise the whole
        // block width must lie strictly between the two separators.
        if(jSeparatorRight==null)
            return (b.x > jSeparatorLeft.getLocation().x);

        return (b.x > jSeparatorLeft.getLocation().x && (b.x+b.w) < jSeparatorRight.getLocation().x);
    }

    public void eliminaBloque(Bloque bloq)
    {
        // Every block is asked first whether bloq may go. The first refusal shows an alert, calls
        // rpa on bloq and returns with the stack untouched.
        Iterator<Bloque> iter = s.iterator();
        while (iter.hasNext())
        {
            Bloque b = iter.next();
            if (!b.sePuedeEliminar(bloq))
            {
                FrameError.alerta("El bloque " + bloq + " No se puede eliminar.\nSiendo usado por " + b);
                bloq.rpa();
                return;
            }

        }
        s.remove(bloq);
        bloq.remueveAtributos();
        bloquesEliminados++;
        // Each remaining block receives the removed block together with its own index in the
        // shrunken stack.
        for (int i = 0; i < s.size(); i++)
        {
            Bloque b = s.get(i);
            b.elimina(bloq, i);
        }

        currentDrag = null;
        ventana.repaint();
    }

    public void actualiza(Bloque c)
    {
        currentDrag = c;

    }

    public void continuaArrastre(MouseEvent e)
    {
        if (currentDrag != null)
        {
            currentDrag.arrastra(e);
            ventana.repaint();
        }

    }

    /**
     * A drop inside the separators places the block, a drop over the delete button removes it, and
     * any other drop sends a block already on the canvas back to its place, or gives a new block's
     * id back.
     */
    public void liberaArrastre(MouseEvent e)
    {
        Bloque b = currentDrag;

        if (b != null)
        {
            // The position test comes first, so a block dropped inside the separators is placed
            // even if it also overlaps the delete button.
            if (isValidPosicion(b))
            {
                b.liberaArrastra(e);
            } else if (isGarbage(b))
            {
                eliminaCurrentDrag();
            }else
            {
                b.revokeNewId();
            }
            // The drag ends in all three cases, so later mouse moves no longer reach this block.
            currentDrag = null;

            ventana.repaint();
        }
    }

    public void iniciaArrastre(Bloque b, MouseEvent e)
    {

        currentDrag = b;
        currentDrag.iniciaArrastra(e);
        ventana.repaint();

    }

    public int getNumBloques()
    {
        return s.size();
    }

    public BloqueInicio creaYarrastraInicio(MouseEvent evt, Point p)
    {
        // Only one start block may exist. When it already does, an alert is shown and the existing
        // block is returned without starting a drag. A new block is not stored here;
        // setBloqueInicio does that.
        if (bloqueInicio == null)
        {
            BloqueInicio b = new BloqueInicio(this, p);
            iniciaArrastre(b, evt);
            return b;
        } else
        {
            FrameError.alerta("Solo se puede existir un bloque de inicio");
        }
        return bloqueInicio;
    }

    public void setBloqueInicio(BloqueInicio b)
    {
        bloqueInicio = b;
    }

    /**
     * @return the s
     */
    public Stack<Bloque> getBloques()
    {
        return s;
    }

    public void setCurrentDrag(Bloque b)
    {
        currentDrag = b;

    }

    public Bloque getCurrentDrag()
    {
        return currentDrag;
    }

    public boolean modoFlecha()
    {
        return controlFlujo;
    }

    public void clearCurrentDrag()
    {
        currentDrag = null;
    }

    public boolean currentDragIsDefined()
    {
        return (currentDrag != null);
    }

    public void actualizaCurrentDrag(MouseEvent e)
    {
        // Requires an active drag; callers can check with currentDragIsDefined.
        currentDrag.actualiza(e);
    }

    public void arrastraCurrentDrag(MouseEvent e)
    {
        currentDrag.arrastra(e);

    }

    public void arrastraTodos(MouseEvent e)
    {
        Iterator<Bloque> iter= s.iterator();
        while(iter.hasNext())
        {
            Bloque b = iter.next();
            b.arrastra(e);
        }
    }
    public void arrastraTodos(float e)
    {
        Iterator<Bloque> iter= s.iterator();
        while(iter.hasNext())
        {
            Bloque b = iter.next();
            b.arrastra(e);
        }
    }

    public void iniciaArrastraTodos(MouseEvent e)
    {
        Iterator<Bloque> iter= s.iterator();
        while(iter.hasNext())
        {
            Bloque b = iter.next();
            b.iniciaArrastra(e);
        }
    }

    public void setCursor(Cursor predefinedCursor)
    {
        ventana.setCursor(predefinedCursor);
    }

    public void paintCurrentDrag(Graphics g)
    {
        currentDrag.paint(g);
    }

    public void inicializa()
    {
        isDefined=false;
        s = new Stack<Bloque>();
        sAtributos = new Stack<Variable>();
        controlFlujo = false;
        bloquesEliminados = 0;
        bloqueInicio = null;
        currentDrag = null;
        nextId = 0;
    }

    int getNextId()
    {
        // Returns the current value, then increments it, so ids count up from 0 after inicializa.
        return nextId++;
    }

    public void revokeNextId()
    {
            // Steps the counter back by one, giving back the id most recently handed out by
            // getNextId.
            nextId --;
    }

    public void leeAlgoritmo(BufferedReader bf)throws IOException
    {
            isDefined = true;
            if(bf == null)
            {
                return;
            }
            // The counter starts at the current block count; a nextId record later in the stream
            // replaces it.
            nextId = getNumBloques();
            boolean estado = true;
            do
            {
                // One record per line: the text before the first ':' names a TipoOEB. Unknown
                // names become invalid and reach the default branch, which only prints. Reading
                // continues until a fin record.
                String s = bf.readLine();
                String[] cad = s.split(":");
                TipoOEB tOEV;
                try{
                    tOEV = TipoOEB.valueOf(cad[0]);
                }catch (Exception w)
                {
                    tOEV = TipoOEB.invalid;
                }

                switch (tOEV)
                {
                    case nextId:

                        nextId = Integer.parseInt(cad[1]);
                        break;

                    case inicio:
                        // An inicio record resets the block and variable stacks and the id
                        // counter, so anything read before it is discarded; the algorithm being
                        // read stays defined.
                        inicializa();
                        isDefined = true;
                        break;

                    case inicioBloques:
                        leeBloques(bf);
                        break;

                    case inicioVariables:
                        leeVariables(bf);
                        break;

                    case fin:
                        estado = false;
                        break;
                    default:
                        System.out.print("Error Edo no definido " + tOEV);


                }
            }while(estado);
            // Runs only after every record has been read, so all blocks loaded from the stream are
            // in the stack when each one calls actualizaSiguenteConSID.
            Iterator<Bloque> iter = s.iterator();
            while(iter.hasNext()){
                    Bloque b = iter.next();
                    b.actualizaSiguenteConSID();
            }
    }
    public void guardaAlgoritmo(PrintStream pout)
    {

        Iterator<Bloque> iter = s.iterator();
        // The write order matches what leeAlgoritmo expects: inicio, nextId, the block section,
        // the variable section and fin.
        agregaInicio(pout);

        // Saving the counter lets ids handed out after a reload continue past those already used,
        // instead of starting from the block count.
        Archivo.addData(TipoOEB.nextId, nextId + "",pout);
        agregaInicioBloques(pout);
                while (iter.hasNext())
                {
                        Bloque b = iter.next();
                b.guardar(pout);
                }
        agregaFinBloques(pout);
        agregaInicioVariables(pout);
        Iterator<Variable> iter1 = sAtributos.iterator();
        while(iter1.hasNext())
        {
                        Variable v = iter1.next();
                        v.guardar(pout);

        }
        agregaFinVariables(pout);
        agregaFin(pout);

    }

    private void agregaFin(PrintStream p)
    {
        p.println(TipoOEB.fin);

    }

    private void agregaInicio(PrintStream p)
    {
       // The inicio record carries ventana's subrutinaNombreHash; when reading, leeAlgoritmo
       // ignores this value and only resets the state.
       Archivo.addData(TipoOEB.inicio, ventana.subrutinaNombreHash+"", p);
    }

    private void agregaInicioBloques(PrintStream p)
    {
            p.println(TipoOEB.inicioBloques);
    }

    private void agregaFinBloques(PrintStream p)
    {
        p.println(TipoOEB.finBloques);
    }

    private void agregaInicioVariables(PrintStream p)
    {
        p.println(TipoOEB.inicioVariables);

    }

    private void agregaFinVariables(PrintStream p)
    {
        p.println(TipoOEB.finVariables);

    }

    private void leeBloques(BufferedReader br)
    {
            while (true)
            {

                // Bloque.lee returning null ends the block section; blocks are pushed in the order
                // they were read.
                Bloque b = Bloque.lee(this, br);
                if (b == null)
                    return;
                s.add(b);
            }
    }

    private void leeVariables(BufferedReader bf)throws IOException
    {

        while (true )
        {

                // Variable.lee returning null ends the variable section, in the same way as for
                // blocks.
                Variable v = Variable.lee(bf);
                if (v == null)
                        return;
                sAtributos.add(v);

        }
    }

    public void eliminaVariable(Variable variable)
    {
        sAtributos.remove(variable);
    }

    public void eliminaCurrentDrag()
    {
        if(currentDrag!=null){
            eliminaBloque(currentDrag);
        }
    }

    public void muevePanel(MouseEvent e,int y)
    {
        Point p = jPanelBotones.getLocation();
        Dimension s = jPanelBotones.getSize();
        // Moves the panel up by y. The new top is applied only when it lies strictly between
        // -height and 0. Example: with a height of 600 and a top of -100, y = 50 gives -150, which
        // is applied, while y = -120 gives 20, which is rejected.
        p.y-=y;
        if(p.y >-s.height && p.y<0)
            jPanelBotones.setLocation(p);

    }

    public void mueveTodos(MouseEvent e)
    {
        int h = ventana.getHeight();

        if(jPanelBotones == null)
            return;
        // Converts the mouse y into the panel's parent coordinates by adding the panel's top.
        int localY = e.getY()+jPanelBotones.getLocation().y;

                Dimension s = jPanelBotones.getSize();

                int hl = h-150;
                float outY =0.0f;
                float zonaSuperior=100.0f, zonaInferior = hl,alto = h;
                Point p = jPanelBotones.getLocation();
                // Top zone: outY = 1 - localY/100. For example, localY = 40 gives 0.6, and the
                // panel moves down by 0.6 * 20 = 12 px.
                if(localY <zonaSuperior )
                {
                    System.out.println("mouse en Menu Arriba");
                    if(p.y >-s.height && p.y<0)
                        outY =1-(1/zonaSuperior)*localY;

                }else if(localY > hl)
                {
                    System.out.println("mouse en Menu abajo");
                    if(p.y >-s.height+520)
                    {
                        // Bottom zone, with a window height of 800 (so hl = 650): outY = 1/(1 -
                        // 800/650) + localY/150 = -4.33 + localY/150. This is 0 at localY = 650,
                        // and at localY = 800 it is 1, doubled and negated to -2, which moves the
                        // panel up 40 px.
                        outY = 1/(1-(alto/zonaInferior))+localY/(alto-zonaInferior);
                        outY = -(outY*2);
                    }
                }else
                    outY = 0;
                // The compound assignment truncates to int, so a step of -13.3 moves the panel by
                // 13 px.
                p.y+= outY*20;
                jPanelBotones.setLocation(p);


    }

    /**
     * Aumenta la posicion en Y del boton y la posicion del mouse
     */
    public Point add(Point a, Point b)
    {
        // Sums both points and adds the panel's location when a panel exists.
        if(jPanelBotones!=null){
            Point p = jPanelBotones.getLocation();
            return (new Point(p.x+a.x+b.x,p.y+a.y+b.y));
        }
        return (new Point(a.x+b.x,a.y+b.y));
    }

    public void copiaPilaVariableGlobalesMain()
    {

    }
    public boolean esSubrutina()
    {
        // Compares identity with the instance held by Main; any other instance is treated as a
        // subroutine.
        return (this != Main.getObjetoParaBloque());
    }

    void getDeclaracionVariables(Bloque b)
    {
        // For each variable, in stack order, calls getCabezaC and then getCuerpoC with the same
        // block.
        Iterator<Variable> iter = sAtributos.iterator();
        while(iter.hasNext())
        {
            Variable v = iter.next();
            v.getCabezaC(b);
            v.getCuerpoC(b);
        }
    }

}

package robotcode.declaracion;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ResourceBundle;

import javax.imageio.ImageIO;

import robotcode.Bloque;
import robotcode.FrameError;
import robotcode.ObjetosParaEventoBloque;
import robotcode.archivo.Archivo;
import robotcode.enums.TipoBloque;
import robotcode.enums.TipoDato;

/**
 * Block that declares exactly four variables and cannot be linked to other blocks; every loop here
 * assumes the arrays hold four slots.
 */
public class BloqueDeclaracion extends Bloque {

    BloqueDeclaracionLegoFrame bDeclaracionF;    // Ventana emergente con opciones de edición para este bloque
    Variable[] v;                               // variables declaradas por el bloque
    int[] iV;                                   // indices de variables para cuando el bloque es cargado desde un archivo
    static BufferedImage img = null;  // imagen con la que se pinta el bloque

    /**
     * Must run from every constructor: the other methods index v and iV without a null check.
     */
    final void init() {
        // creamos las cuatro variables del bloque
        v = new Variable[4];
        iV = new int[4];

        // If creating one variable fails, the later slots stay null and methods that call v[i]
        // directly will throw.
        try {
            for (int i = 0; i < 4; i++) {
                v[i] = Variable.VariableImplementation();
            }
        } catch (Exception e) {
            FrameError.alerta("Error al crear variable " + e.getMessage());
        }
        // The image is static and shared, so it is read only once for all declaration blocks.
        if (BloqueDeclaracion.img == null) {
            try {
                BloqueDeclaracion.img = ImageIO.read(this.getClass().getResource("/robotcode/image/bloquet.png"));
            } catch (IOException e) {
                System.out.println(ResourceBundle.getBundle("robotcode/condicion/Bundle").getString("NO ENCONTRO ") + e.getMessage());
            }
        }
    }

    @Override
    protected void actualizaModo() {
        // Each slot is replaced by what UpdateVariable returns, and an open edit window is
        // refreshed with the new array.
        for (int i = 0; i < 4; i++) {
            v[i] = Variable.UpdateVariable(v[i], this.oEVB);
        }
        if (this.bDeclaracionF != null) {
            this.bDeclaracionF.actualizaVentana(this.v);
        }
    }

    @Override
    public TipoBloque getTipo() {
        return TipoBloque.declaracion;
    }

    public BloqueDeclaracion(ObjetosParaEventoBloque objetosEvento) {
        super(objetosEvento);
        init();
    }

    public BloqueDeclaracion(ObjetosParaEventoBloque objetosEvento, Bloque bloque) {
        super(objetosEvento, bloque);
        init();
    }

    public BloqueDeclaracion(ObjetosParaEventoBloque objetosEvento, Point p) {
        super(objetosEvento, p.x, p.y);
        init();
    }

    public BloqueDeclaracion(ObjetosParaEventoBloque objetosEvento, int x, int y) {
        super(objetosEvento, x, y);
        init();
    }

    @Override
    protected void remueveAtributos() { // eliminar las variables cuando se destruye el bloque
        if (v != null) {
            for (int i = 0; i < 4; i++) {
                oEVB.eliminaVariable(v[i]);
            }
        }
    }

    /**
     * Rejects the link by clearing this block's next pointer and arrow flag.
     */
    @Override
    public void agregaFlecha(Bloque bloque) { // Esta se usa para colocar una flecha
        FrameError.alerta("El bloque declaracion no puede conectarse a otros bloques");
        this.siguiente = null;
        this.flecha = false;
    }

    @Override
    public void aceptaFlecha(Bloque bloque) {
        FrameError.alerta("El bloque declaracion no puede conectarse a otros bloques");
        bloque.siguiente = null;
        bloque.flecha = false;
    }

    /**
     * When loading from a file, iV holds the indices read by leeDespachaHijos; a slot whose index
     * resolves to null keeps its current variable.
     */
    @Override
    protected void actualizaSiguenteConSID() { // debemos buscar la Variable usando su índice
        super.actualizaSiguenteConSID();
        Variable tv;
        for (int i = 0; i < 4; i++) {
            tv = oEVB.getVariableFromIndex(iV[i]);
            if (tv != null) {
                v[i] = tv;
            }
        }
    }

    @Override
    public void elimina(Bloque bloque, int tipo) {
        super.elimina(bloque, tipo);
    }

    /**
     * Compares with v[i].equals, so every slot must be non-null here.
     */
    @Override
    public boolean declarasteEstaVariable(Variable variable) { //Usado para verificar cuando se esta editando  una Variable.
        if (variable == null) {
            return false;
        }
        for (int i = 0; i < 4; i++) {
            if (v[i].equals(variable)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes one entry per slot as position and index, the format leeDespachaHijos reads back.
     */
    @Override
    public void guardaHijos(PrintStream salida) {  //escribe indice de las Variable asignadas. Ya tenemos indices actualizados
        int iVar;
        for (int i = 0; i < 4; i++) {
            iVar = oEVB.getIndexFromVariable(v[i]);
            Archivo.addData(TipoDato.iVariable, i + "", iVar + "", salida);
        }

    }

    @Override
    public boolean leeDespachaHijos(TipoDato tipoDato, String[] cadena) {
        // Only iVariable entries are handled; other types are ignored but still return true. A
        // position outside 0 to 3 throws when indexing iV.
        switch (tipoDato) {
            case iVariable: // posición de la variable y su índice
                int i = Integer.parseInt(cadena[1]);
                int iv = Integer.parseInt(cadena[2]);
                iV[i] = iv;
                break;
        }
        return true;
    }

    public void edita() { //Sobre escribimos el metodo editar. Se manda llamar desde un listener
        super.edita();
        // The window is created once with the current array, then reused; each call toggles it
        // between hidden and shown.
        if (bDeclaracionF == null) {
            bDeclaracionF = new BloqueDeclaracionLegoFrame(v);
        }
        if (bDeclaracionF.isVisible()) {
            bDeclaracionF.escondeS();
        } else //Si la ventana esta abierta la escondemos, de otra forma cargamos los datos y la mostramos
        {
            bDeclaracionF.loadData(this);
            bDeclaracionF.setLocation(x, y);
            bDeclaracionF.setVisible(true);
        }
    }

    public void pintaNumero(Graphics g) {
    }

    protected void addNextStateEndCasing() { // ya que no contiene flecha, no es necesario usarlo
    }

    protected void addCaseEnding() { // este bloque no tiene case
    }

    @Override
    public String getCuerpoC() {
        return v[0].getCuerpoC(this) + v[1].getCuerpoC(this) + v[2].getCuerpoC(this) + v[3].getCuerpoC(this);
    }

    @Override
    protected String getCabezaC() {
        // The state definition goes first, followed by the header of each variable in slot order.
        return getStateDefinicion() + v[0].getCabezaC(this) + v[1].getCabezaC(this) + v[2].getCabezaC(this) + v[3].getCabezaC(this);
    }

    public void paint(Graphics g) {
        super.paint(g);
        // Called only for its side effect of rebuilding texto from the variables.
        this.toString();
        if (this.texto != null && !this.texto.isEmpty()) {
            // Width follows the text plus 10 pixels of margin, with at least 100; for example,
            // text 60 pixels wide gives 100, and 140 gives 150.
            this.w = g.getFontMetrics().stringWidth(this.texto) + 10;
            this.w = Math.max(this.w, 100); // tamaño mínimo 100
            g.drawImage(img, this.x, this.y, this.w, this.h, null);
            g.drawString(texto, this.x + 5, this.y + h / 2);
        } else {
            g.drawImage(img, this.x, this.y, this.w, this.h, null);
        }
    }

    /**
     * Empty or null names add nothing, so the text has no empty entries; each kept name ends in ",
     * ", including the last.
     */
    String parse(String cadena) {
        if (cadena == null || cadena.equals("")) {
            return "";
        } else {
            return cadena + ", ";
        }
    }

    @Override
    public void reseteaSiguiente() {
        super.reseteaSiguiente();
        for (int i = 0; i < 4; i++) {
            v[i].resetea();
        }
    }

    @Override
    public String toString() {
        this.texto = parse(v[0].toString()) + parse(v[1].toString()) + parse(v[2].toString()) + parse(v[3].toString());
        return this.texto;
    }

    @Override
    public int getNewId() { // No se le asigna índice
        return -1;

    }

    @Override
    public void revokeNewId() {
    }
}

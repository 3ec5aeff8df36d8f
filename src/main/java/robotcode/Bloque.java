package robotcode;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import codigoUsuario.BloqueCodigoUsuario;
import pila.BloquePila;
import pila.BloquePop;
import pila.BloquePush;
import robotcode.archivo.Archivo;
import robotcode.asignacion.BloqueAsignacion2;
import robotcode.compila.CompilaC;
import robotcode.compila.TipoTexto;
import robotcode.compila.jCompilaC;
import robotcode.condicion.BloqueCondicion;
import robotcode.declaracion.BloqueDeclaracion;
import robotcode.declaracion.Variable;
import robotcode.enums.TipoBloque;
import robotcode.enums.TipoDato;
import robotcode.enums.TipoOEB;
import robotcode.inicio.BloqueInicio;
import robotcode.motor.BloqueMotor;
import robotcode.subrutina.BloqueFuncion;

/**
 * Bloque del algoritmo: se dibuja en el área de trabajo, se arrastra, se une con flechas, se guarda
 * en un archivo y genera el caso (estado) que le toca en la máquina de estados del código.
 */
public abstract class Bloque {

    public static final int NIVEL_CASO = 3;     // nivel de sangría de un "case" dentro de la máquina de estados
    static jCompilaC ventanaCodigo;             // ventana compartida donde se escribe el código
    static BufferedImage imagenBloque;          // imagen con que se pintan los bloques que no tienen la suya

    public int x, y, w, h;
    public int xsg = 10;                        // margen a los lados del bloque
    public int hOriginal, wOriginal;            // tamaño sin texto
    public String texto;
    public int id;
    public Bloque siguiente;                    // bloque al que apunta la flecha
    public boolean flecha;                      // se está dibujando una flecha desde este bloque
    public ObjetosParaEventoBloque oEVB;
    public int columna = NIVEL_CASO;            // nivel de sangría del código del bloque
    public String cuerpoC;
    public jCompilaC jCC;
    public BufferedImage imgBlock;
    int x0, y0, xMouse, yMouse;                 // posición del bloque y del ratón al empezar a arrastrar
    int xFlecha, yFlecha;                       // punta de la flecha que se está dibujando
    int sid = -1;                               // id del siguiente leído del archivo
    boolean generado;                           // ya se escribió su caso

    /**
     * Every block starts at 100x50; the default image is read once and shared.
     */
    public Bloque(ObjetosParaEventoBloque o) {
        oEVB = o;
        w = wOriginal = 100;
        h = hOriginal = 50;
        if (imagenBloque == null) {
            imagenBloque = leeImagen("/robotcode/image/bloquet.png");
        }
        imgBlock = imagenBloque;
    }

    /**
     * Imagen del classpath; null si no se puede leer.
     */
    protected static BufferedImage leeImagen(String ruta) {
        try {
            return ImageIO.read(Bloque.class.getResource(ruta));
        } catch (IOException e) {
            System.out.println("No se encontró la imagen " + ruta + " " + e.getMessage());
            return null;
        }
    }

    /**
     * The copy keeps b's id and its siguiente; no new id is taken.
     */
    public Bloque(ObjetosParaEventoBloque o, Bloque b) {
        this(o);
        x = b.x;
        y = b.y;
        w = b.w;
        h = b.h;
        id = b.id;
        siguiente = b.siguiente;
        texto = b.texto;
    }

    public Bloque(ObjetosParaEventoBloque o, Point p) {
        this(o, p.x, p.y);
    }

    /**
     * Takes a new id from oEVB; revokeNewId returns it if the block is never placed.
     */
    public Bloque(ObjetosParaEventoBloque o, int x, int y) {
        this(o);
        this.x = x;
        this.y = y;
        id = getNewId();
    }

    public abstract TipoBloque getTipo();

    // ---------------------------------------------------------------- arrastre

    public void iniciaArrastra(MouseEvent e) {
        x0 = x;
        y0 = y;
        xMouse = e.getX();
        yMouse = e.getY();
    }

    public void arrastra(MouseEvent e) {
        // Moves by how far the mouse went since iniciaArrastra, so the grab point stays under the
        // cursor.
        x = x0 + e.getX() - xMouse;
        y = y0 + e.getY() - yMouse;
    }

    /**
     * Mueve el bloque verticalmente d pixeles.
     */
    public void arrastra(float d) {
        // Rounds half up; e.g. 2.5 moves 3 pixels, -2.5 moves -2.
        y += Math.round(d);
    }

    /**
     * Un bloque nuevo que se suelta en el área de trabajo entra al algoritmo.
     */
    public void liberaArrastra(MouseEvent e) {
        arrastra(e);
        // A block already in the algorithm is not added twice.
        if (!oEVB.s.contains(this)) {
            oEVB.s.add(this);
        }
    }

    /**
     * Lleva la punta de la flecha que se está dibujando a donde está el ratón.
     */
    public void actualiza(MouseEvent e) {
        xFlecha = e.getX();
        yFlecha = e.getY();
    }

    /**
     * Regresa el bloque a donde estaba al empezar a arrastrarlo.
     */
    public void rpa() {
        x = x0;
        y = y0;
    }

    public boolean colision(int cx, int cy, int cw, int ch) {
        return new Rectangle(x, y, w, h).intersects(cx, cy, cw, ch);
    }

    public int getNewId() {
        return oEVB.getNextId();
    }

    /**
     * Un bloque nuevo devuelve su id; uno que ya estaba en el algoritmo regresa a su lugar.
     */
    public void revokeNewId() {
        if (oEVB.s.contains(this)) {
            rpa();
        } else {
            oEVB.revokeNextId();
        }
    }

    // ---------------------------------------------------------------- flechas y relaciones

    public void agregaFlecha(Bloque bloque) {
        siguiente = bloque;
    }

    /**
     * Une este bloque con el destino de la flecha que se dibujó desde él. Un bloque que rechaza la
     * flecha apaga flecha; entonces este bloque conserva la flecha que tenía.
     *
     * @return si el destino aceptó la flecha
     */
    public boolean une(Bloque destino) {
        // siguiente is set before aceptaFlecha runs and flecha is read right after it; a
        // destination that turns flecha off makes this block go back to anterior.
        Bloque anterior = siguiente;
        agregaFlecha(destino);
        destino.aceptaFlecha(this);
        boolean aceptada = flecha;
        if (!aceptada) {
            siguiente = anterior;
        }
        // Always cleared, so the line being drawn is no longer painted.
        flecha = false;
        return aceptada;
    }

    public void aceptaFlecha(Bloque bloque) {
    }

    /**
     * Después de leer el archivo, cambia el id guardado del siguiente por el bloque.
     */
    protected void actualizaSiguenteConSID() {
        siguiente = buscaBloque(sid);
    }

    protected Bloque buscaBloque(int idBuscado) {
        for (Bloque b : oEVB.s) {
            // Negative ids never match, so sid -1 gives null.
            if (b.id == idBuscado && idBuscado >= 0) {
                return b;
            }
        }
        return null;
    }

    public void reseteaSiguiente() {
        // Only generado is reset; siguiente stays.
        generado = false;
    }

    /**
     * Se avisa a cada bloque que queda que se eliminó otro.
     */
    public void elimina(Bloque bloque, int indice) {
        if (siguiente == bloque) {
            siguiente = null;
        }
    }

    public boolean sePuedeEliminar(Bloque bloque) {
        return true;
    }

    /**
     * El bloque declara alguna de las variables: no se puede eliminar mientras se usan.
     */
    protected static boolean declaraAlguna(Bloque bloque, Variable... usadas) {
        for (Variable v : usadas) {
            if (bloque.declarasteEstaVariable(v)) {
                return true;
            }
        }
        return false;
    }

    protected void remueveAtributos() {
    }

    public boolean declarasteEstaVariable(Variable variable) {
        return false;
    }

    public void edita() {
    }

    protected void actualizaModo() {
    }

    public void reinicia() {
    }

    // ---------------------------------------------------------------- dibujo

    public void paint(Graphics g) {
        g.setColor(Color.black);
        if (siguiente != null) {
            dibujaFlecha(g, siguiente);
        }
        if (flecha) {
            g.drawLine(x + w / 2, y + h / 2, xFlecha, yFlecha);
        }
    }

    /**
     * Flecha del centro inferior de este bloque al centro superior de b.
     */
    protected void dibujaFlecha(Graphics g, Bloque b) {
        // Arrow head: two 12-pixel strokes from the tip, at ±0.4 rad (about 23°) from the line.
        int x1 = x + w / 2, y1 = y + h, x2 = b.x + b.w / 2, y2 = b.y;
        g.drawLine(x1, y1, x2, y2);
        double a = Math.atan2(y2 - y1, x2 - x1);
        for (double lado : new double[]{-0.4, 0.4}) {
            g.drawLine(x2, y2, (int) (x2 - 12 * Math.cos(a + lado)), (int) (y2 - 12 * Math.sin(a + lado)));
        }
    }

    /**
     * Pinta la imagen con el texto del bloque (su toString), ancho para que quepa el texto.
     */
    protected void pintaBloque(Graphics g, BufferedImage img) {
        texto = toString();
        if (texto != null && !texto.isEmpty()) {
            // Width fits the text plus 30 pixels and never goes below wOriginal; e.g. text 150
            // pixels wide gives w 180.
            w = Math.max(wOriginal, g.getFontMetrics().stringWidth(texto) + 30);
        }
        g.drawImage(img, x, y, w, h, null);
        if (texto != null) {
            // Baseline one font height below the top edge.
            g.drawString(texto, x + 5, y + g.getFontMetrics().getHeight());
        }
    }

    public void pintaNumero(Graphics g) {
        g.setColor(Color.black);
        String s = "E" + id;
        // Id label in the lower right corner, 3 pixels in from both edges.
        g.drawString(s, x + w - g.getFontMetrics().stringWidth(s) - 3, y + h - 3);
    }

    // ---------------------------------------------------------------- archivo

    public void guardar(PrintStream p) {
        Archivo.addData(TipoDato.tipo, getTipo() + "", p);
        Archivo.addData(TipoDato.x, x + "", p);
        Archivo.addData(TipoDato.y, y + "", p);
        Archivo.addData(TipoDato.w, w + "", p);
        Archivo.addData(TipoDato.h, h + "", p);
        Archivo.addData(TipoDato.id, id + "", p);
        // -1 means no next block; lee puts it in sid and buscaBloque turns it into null.
        Archivo.addData(TipoDato.siguente, (siguiente == null ? -1 : siguiente.id) + "", p);
        // Subclass records go after the common ones and before finDeBloque, which ends the block
        // when reading.
        guardaHijos(p);
        p.println(TipoDato.finDeBloque);
    }

    protected void guardaHijos(PrintStream p) {
    }

    protected boolean leeDespachaHijos(TipoDato td, String[] cad) {
        return false;
    }

    /**
     * Lee el siguiente bloque del archivo; null al llegar a finBloques.
     */
    public static Bloque lee(ObjetosParaEventoBloque o, BufferedReader br) {
        String[] cad = leeLinea(br);
        // The first line is either finBloques or the tipo record, whose second field names the
        // block type.
        if (cad[0].equals(TipoOEB.finBloques.toString())) {
            return null;
        }
        // An unknown type name makes valueOf throw IllegalArgumentException.
        Bloque b = nuevo(o, TipoBloque.valueOf(cad[1]));
        while (true) {
            cad = leeLinea(br);
            // An unknown record name throws IllegalArgumentException and stops reading.
            TipoDato td = TipoDato.valueOf(cad[0]);
            switch (td) {
                case finDeBloque:
                    return b;
                case x:
                    b.x = Integer.parseInt(cad[1]);
                    break;
                case y:
                    b.y = Integer.parseInt(cad[1]);
                    break;
                case w:
                    b.w = Integer.parseInt(cad[1]);
                    break;
                case h:
                    b.h = Integer.parseInt(cad[1]);
                    break;
                case id:
                    b.id = Integer.parseInt(cad[1]);
                    break;
                case siguente:
                    // Only the id is kept; actualizaSiguenteConSID turns it into the block once
                    // all blocks are read, since the next one may come later in the file.
                    b.sid = Integer.parseInt(cad[1]);
                    break;
                default:
                    // Records the subclass does not take are skipped; the result is not checked.
                    b.leeDespachaHijos(td, cad);
            }
        }
    }

    static String[] leeLinea(BufferedReader br) {
        try {
            String s = br.readLine();
            if (s == null) {
                // End of file before finDeBloque or finBloques is an error, thrown unchecked.
                throw new IOException("El archivo termina antes de tiempo");
            }
            // Limit -1 keeps empty trailing fields, so "x:" gives two fields and cad[1] exists.
            return s.split(":", -1);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static Bloque nuevo(ObjetosParaEventoBloque o, TipoBloque tipo) {
        switch (tipo) {
            case inicio:
                return new BloqueInicio(o);
            case declaracion:
                return new BloqueDeclaracion(o);
            case asignacion:
                return new BloqueAsignacion2(o);
            case condicion:
                return new BloqueCondicion(o);
            case motor:
                return new BloqueMotor(o);
            case funcion:
                return new BloqueFuncion(o);
            case codigoUsuario:
                return new BloqueCodigoUsuario(o);
            case pila:
                return new BloquePila(o);
            case pop:
                return new BloquePop(o);
            default:
                // Any other type, push included, becomes a BloquePush.
                return new BloquePush(o);
        }
    }

    // ---------------------------------------------------------------- código

    public static jCompilaC getJCC() {
        if (ventanaCodigo == null) {
            ventanaCodigo = new jCompilaC();
        }
        return ventanaCodigo;
    }

    public String agregaNivel() {
        String s = "";
        // Four spaces per level; e.g. columna 3 gives 12 spaces.
        for (int i = 0; i < columna; i++) {
            s += "    ";
        }
        return s;
    }

    /**
     * Nombre del estado de un bloque, con el nombre de su subrutina delante; FIN cuando no hay
     * bloque.
     */
    public static String estado(Bloque b) {
        if (b == null) {
            return "FIN";
        }
        String subrutina = b.oEVB.ventana.subrutinaNombreHash;
        // E.g. block 7 in subroutine "sub" is sub_E7; in the main window it is E7.
        return (subrutina == null ? "" : subrutina + "_") + "E" + b.id;
    }

    /**
     * Define el número del estado del bloque donde van las declaraciones.
     */
    protected String getStateDefinicion() {
        // Blocks with a negative id get no state define.
        if (id < 0) {
            return "";
        }
        // E.g. "#define E7 7".
        String s = "#define " + estado(this) + " " + id;
        getJCC().insertaNuevaLineaPos2();
        getJCC().insertaPos2(s, TipoTexto.azul);
        return s + "\n";
    }

    protected String getCabezaC() {
        return getStateDefinicion();
    }

    /**
     * Abre el caso del bloque; las subclases escriben después su código en columna + 1.
     */
    public String getCuerpoC() {
        jCC = getJCC();
        jCC.insertaTexto(agregaNivel());
        cuerpoC = jCC.insertaAzul("case ") + jCC.insertaTexto(estado(this) + ":\n");
        // In debug mode each case first shows its state, one level deeper.
        if (Main.depuracion) {
            columna++;
            cuerpoC += jCC.insertaTexto(agregaNivel()) + jCC.insertaFuncion(CompilaC.muestraEstado(estado(this)));
            columna--;
        }
        return cuerpoC;
    }

    protected void addNextStateEndCasing() {
        columna++;
        // With no next block the state becomes FIN.
        jCC.insertaTexto(agregaNivel() + "estado = " + estado(siguiente) + ";\n");
        columna--;
    }

    protected void addCaseEnding() {
        columna++;
        jCC.insertaTexto(agregaNivel());
        jCC.insertaAzul("break;\n");
        columna--;
    }

    /**
     * Escribe el caso de este bloque y luego los de los bloques a los que lleva, una vez cada uno.
     */
    public void escribeCasos() {
        // generado keeps each case written once and stops a loop of arrows from recursing forever.
        if (generado) {
            return;
        }
        generado = true;
        getCuerpoC();
        addNextStateEndCasing();
        addCaseEnding();
        if (siguiente != null) {
            siguiente.escribeCasos();
        }
    }

    /**
     * Escribe donde van las declaraciones los estados y las variables del algoritmo de o, y el
     * valor inicial de sus variables en el nivel 1 del código.
     */
    public static void escribeDeclaraciones(ObjetosParaEventoBloque o) {
        for (Bloque b : o.s) {
            // Clears generado on every block so a later escribeCasos writes all the cases again.
            b.reseteaSiguiente();
        }
        for (Bloque b : o.s) {
            b.getCabezaC();
        }
        Bloque inicio = o.getBloqueInicio();
        // Variable declarations go at level 1; columna then returns to NIVEL_CASO so inicio's case
        // keeps its case indentation.
        inicio.columna = 1;
        o.getDeclaracionVariables(inicio);
        inicio.columna = NIVEL_CASO;
    }
}

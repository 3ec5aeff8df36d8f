/*
 * Wraps a single motor command as a program block: it keeps one Motor, draws it as an image with
 * up to three text lines, edits it through a mode-dependent editor window, and delegates
 * reinitialising, saving, loading and code generation to that Motor. A static map shares Motor
 * objects between blocks whose comments match, so several blocks can drive the same motor. The map
 * and the editor are static and shared by every block. On a mode change the editor is dropped, and
 * each motor is rebuilt while keeping its shared registration.
 */
package robotcode.motor;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.ResourceBundle;

import javax.imageio.ImageIO;

import robotcode.Bloque;
import robotcode.Main;
import robotcode.ObjetosParaEventoBloque;
import robotcode.enums.TipoBloque;
import robotcode.enums.TipoDato;

public class BloqueMotor extends Bloque {

    static JMotor bMotorF;

 /**
  * Keyed by trimmed comment text and shared by every block; put, get and limpia recreate it if it
  * is ever null, and get then returns null.
  */
 static HashMap<String,Motor> hashComentarios =  new HashMap<String, Motor>();
 public static void put(String key,Motor motor)
 {
     if(hashComentarios==null)
     {
         hashComentarios =  new HashMap<String, Motor>();
     }
      hashComentarios.put(key, motor);
 }

 public static Motor get(String h)
 {
     if(hashComentarios!=null)
     {
      return hashComentarios.get(h);
     }
     else
     {
        hashComentarios =  new HashMap<String, Motor>();
        return null;
     }
 }
 public static void limpia()
 {
     if(hashComentarios!=null)
     {
      hashComentarios.clear();
     }
     else
     {
        hashComentarios =  new HashMap<String, Motor>();
    }
 }
    Motor[] motor;

    /**
     * Every constructor calls this after super, so motor is always a one-element array and the
     * image is read only once for all blocks.
     */
    final void init() {
        motor = new Motor[1];
        for (int i = 0; i < motor.length; i++) {
            motor[i] = Motor.MotorImplementation(TipoPinMotor.Ninguno);
        }
        motor[0].comentario=null;
        texto1="";
        try {
            if (img == null) {
               img = ImageIO.read(this.getClass().getResource("/robotcode/image/bMotor.png"));
             }
        } catch (IOException ex) {
            System.out.println(ResourceBundle.getBundle("robotcode/condicion/Bundle").getString("NO ENCONTRO ")+ex.getMessage());
        }
    }
    @Override
    public void reinicia() {
        super.reinicia();
        motor[0].reinicia();
    }

    @Override
    protected void actualizaModo() {
     // Discards the editor so the next edita builds one that matches the current Main.modo.
     bMotorF = null;
     for (int i = 0; i < motor.length; i++) {
            // A motor shared through its comment stays shared: the first block rebuilds it and
            // registers the new one, the others take that one.
            Motor nuevo = Motor.UpdateImplementation(motor[i]);
            String nombre = motor[i].comentario == null ? "" : motor[i].comentario.trim();
            Motor registrado = nombre.isEmpty() ? null : get(nombre);
            // If the registry held this block's old motor, the rebuilt one replaces it there; if
            // it held another block's motor of the same class, that one is reused so both blocks
            // keep pointing at one object.
            if (registrado == motor[i]) put(nombre, nuevo);
            else if (registrado != null && nuevo != null && registrado.getClass() == nuevo.getClass()) nuevo = registrado;
            motor[i] = nuevo;
        }
    }

    public BloqueMotor(ObjetosParaEventoBloque o, Bloque bloque) {
        super(o, bloque);
        init();
    }

    public BloqueMotor(ObjetosParaEventoBloque oEVB) {
        super(oEVB);
        init();
    }

    public BloqueMotor(ObjetosParaEventoBloque oEVB, Point p) {
        super(oEVB, p);
        init();
    }

    @Override
    public void edita() {
        super.edita();
        // The editor is created lazily and reused; a visible editor is left alone, so its current
        // data is not overwritten.
        if (bMotorF == null) {
            bMotorF = NuevoJMotor();
        }
        if (!bMotorF.isVisible()) {
            bMotorF.setData(this);
            bMotorF.setLocation(x, 0);
            bMotorF.setVisible(true);
        }
    }

    @Override
    protected void actualizaSiguenteConSID() {
        super.actualizaSiguenteConSID();
        for (int i = 0; i < motor.length; i++) {
            motor[i].actualiza(oEVB);
        }
    }

    @Override
    public boolean leeDespachaHijos(TipoDato td, String[] cad) {
        // cad[1] must parse to an index into motor, and since init sizes the array to one, only 0
        // is valid; guardaHijos writes that index out.
        int i = Integer.parseInt(cad[1]);
        motor[i].leeDespachaHijos(td, cad);
        return true;
    }

    @Override
    public void guardaHijos(PrintStream f) {
        for (int i = 0; i < motor.length; i++) {
            motor[i].guardaHijos(f, i, oEVB);
        }
    }

    @Override
    public TipoBloque getTipo() {
        return TipoBloque.motor;
    }

    @Override
    public boolean sePuedeEliminar(Bloque bloque) {
        // Deletion is refused while declaraAlguna reports the given block against any of the
        // motor's vMotor, vCondicion or vSincrono.
        return !declaraAlguna(bloque, motor[0].vMotor, motor[0].vCondicion, motor[0].vSincrono);
    }

     String getTexto() {
        if(motor[0]==null) return "";
        // Without a motor, only texto is set, to the wait text if there is a condition, and "" is
        // returned; paint draws the fields, not the return value.
        if(!motor[0].hayMotor())
        {
            if(motor[0].hayCondicion())
            {
             texto="Espera "+motor[0].getTextoCondicion()+" ms";
            }else texto=null;
            texto1=null;
            texto2=null;

          return "";

        }
           texto= motor[0].toString();
        if(texto==null) return "";
        // Each line of the motor text fills one field, for example "A\nB" gives texto "A", texto1
        // "B" and texto2 null.
        String[] s=texto.split("\n");
        texto=s[0];
        switch(s.length)
        {
            case 1:
                texto2=null;
                texto1=null;
                break;
             case 2:
                texto1=s[1];
                texto2=null;
                break;
             case 3:
                texto1=s[1];
                texto2=s[2];
                break;
        }
        return texto;
    }
    String texto1,texto2;


    @Override
    public String getCuerpoC() {
        super.getCuerpoC();
        // Raises columna around the motor's call so the code it generates sits one level deeper,
        // then restores it.
        columna++;
        motor[0].getCuerpoC(this);
        columna--;
        return cuerpoC;
    }
    static BufferedImage img;

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        getTexto();
        int tH = g.getFontMetrics().getHeight();
        // A second line adds one font height; the width fits the wider line plus 30 but never
        // shrinks below wOriginal.
        if(texto1!=null)
        {
         h=hOriginal+tH;
         w=Math.max(g.getFontMetrics().stringWidth(texto)+30, g.getFontMetrics().stringWidth(texto1)+30);
         w=Math.max(wOriginal, w);
        }
        else
        {
            h=hOriginal;
            if(texto!=null) w=Math.max(wOriginal, g.getFontMetrics().stringWidth(texto)+30);
        }
        g.drawImage(img, x, y, w, h, null);
       
         String comentario=motor[0].comentario;
         // A non-empty comment replaces all the motor text lines.
         if(comentario==null||comentario.isEmpty())
         {
             if(texto!=null) g.drawString(texto, x+5, y+tH);
             if(texto1!=null) g.drawString(texto1, x+5, y+tH*2);
             if(texto2!=null) g.drawString(texto2, x+5, y+tH*3);
         }
        else g.drawString(comentario, x+5, y+tH);
       

    }

    public void setMotor(Motor m) {
        motor[0] = m;
    }

    public Motor getMotor() {
        return motor[0];
    }

    @Override
    public String toString() {
        return getTexto();
    }
    
    /**
     * Picks the editor class for the target language; any mode not listed yields null.
     */
    public static JMotor NuevoJMotor()
    {
        switch(Main.modo)
        {
            case ANSIC:
                return new JMotorANSIC();
            case PICC:
            case Arduino:
            case NXC: 
            case RobotC:
                return new BloqueMotorLegoFrame();
            default:
                return null;
        }
    }
}

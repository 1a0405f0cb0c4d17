/*
 * Timer action that draws the window's panel directly whenever fractalapp is not in menu mode,
 * then disposes the graphics it obtained.
 */
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class repaint_listener implements ActionListener
{
	final fractalmainwindowc w;
	repaint_listener(fractalmainwindowc w1)
	{
		w=w1;
	}
	@Override public void actionPerformed(ActionEvent e) 
	{
		Graphics g=w.fractalmainpanel.getGraphics();
		if(!fractalapp.menu_mode)
			w.fractalmainpanel.paint(g,false);
		if(g!=null)
			g.dispose();
	}
}

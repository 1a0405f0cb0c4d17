/*
 * Timer action that draws the panel directly outside menu mode, but in menu mode only requests a
 * single ordinary repaint.
 */
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class taskPerformer implements ActionListener
{
	fractalmainpanelc fractalmainpanel;
	/**
	 * Set once that repaint is requested, and reset on leaving menu mode.
	 */
	boolean menu_visible;
	taskPerformer(fractalmainpanelc p)
	{
		menu_visible=false;
		fractalmainpanel=p;
	}
	@Override public void actionPerformed(ActionEvent e)
	{
		Graphics g=fractalmainpanel.getGraphics();
		if(!fractalapp.menu_mode)
		{
			menu_visible=false;
			fractalmainpanel.paint(g,false);
		}
		else if(!menu_visible)
		{
			fractalmainpanel.repaint();
			menu_visible=true;
		}
		// getGraphics gives null while the panel is not displayable.
		if(g!=null)
			g.dispose();
	}
}

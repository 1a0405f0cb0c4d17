/*
 * Modeless dialog that asks for a parameter count and a seed. On ok it passes them to
 * fractalapp.new_fractal, and both buttons hide it, so the main window can show it again.
 */
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

class new_fractal_windowc extends JDialog implements ActionListener
{
	JLabel num_params_label;
	JSpinner num_params_spin_box;
	JLabel seed_label;
	JSpinner seed_spin_box;
	JButton ok_button,cancel_button;
	new_fractal_windowc(Frame owner, String s)
	{
		// false makes it modeless, so the main window keeps working while it is open.
		super(owner,s,false);
		setBounds(0,0,200,100);
		// Cells fill row by row in add order: each label beside its spinner, then ok beside
		// cancel.
		getContentPane().setLayout(new GridLayout(3,2) );
		num_params_label=new JLabel("num params");
		getContentPane().add(num_params_label);
		// Starts at 8, allowed range 2 to 1000, step 1.
		num_params_spin_box=new JSpinner(new SpinnerNumberModel(8,2,1000,1));
		getContentPane().add(num_params_spin_box);
		seed_label=new JLabel("seed");
		getContentPane().add(seed_label);
		// Long bounds let the seed take any long value; the spinner returns a Long, read below
		// through Number.
		seed_spin_box=new JSpinner(new SpinnerNumberModel(Long.valueOf(0),Long.valueOf(Long.MIN_VALUE),Long.valueOf(Long.MAX_VALUE),Long.valueOf(1)));
		getContentPane().add(seed_spin_box);
		ok_button = create_button("ok","ok");
		cancel_button = create_button("cancel","cancel");
	}
	JButton create_button(String s,String sc)
	{
		JButton b;
		b=new JButton(s);
		b.setActionCommand(sc);
		b.addActionListener(this);
		getContentPane().add(b);
		return b;
	}
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		String s=ev.getActionCommand();
		if(s.equals("ok"))
		{
			Number n=(Number)num_params_spin_box.getValue();
			Number n2=(Number)seed_spin_box.getValue();
			fractalapp.new_fractal(n.intValue(),n2.longValue());
			setVisible(false);
		}
		if(s.equals("cancel"))
		{
			setVisible(false);
		}
	}
}

/*
 * Remote-callable form of the four varargs entry points plus dispose, each declaring
 * RemoteException and extending Poolable from the javabuilder pooling package.
 */
package GENIE3;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

public interface ClassGENIE3Remote extends Poolable {
   Object[] GENIE3(int nargout, Object... rhs) throws RemoteException;

   Object[] GENIE3_single(int nargout, Object... rhs) throws RemoteException;

   Object[] get_link_list(Object... rhs) throws RemoteException;

   Object[] init_rf(int nargout, Object... rhs) throws RemoteException;

   void dispose() throws RemoteException;
}

// Stand-in for the host's codec interface: returns the text of a request body.
package feign.codec;

import java.io.IOException;

public interface Encoder {
  String encode(Object object) throws IOException;
}

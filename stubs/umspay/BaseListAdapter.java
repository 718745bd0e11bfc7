/*
 * Stand-in for the request of the ChinaUMS unify-pay plugin (a vendor SDK, not served): the pay
 * type ("01" WeChat mini program, "04" Alipay mini program) and the server's pay data.
 */
package umspay;

public class BaseListAdapter {
    public String payType;
    public String payData;
}

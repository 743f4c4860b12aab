#!/usr/bin/env node
// Stand-in for geckodriver, which no registry serves here: a small WebDriver HTTP server that
// starts Firefox with Marionette and hands on each call that GUIBedienung makes to Marionette.
// Elsewhere the real geckodriver goes to lib/geckodriver.exe instead.
'use strict';
const http = require('http'), net = require('net'), fs = require('fs'), os = require('os');
const path = require('path'), { spawn } = require('child_process');

const port = Number((process.argv.find(a => a.startsWith('--port=')) || '--port=4444').slice(7));
const offen = new Map();
let firefox, marionette, profil, puffer = Buffer.alloc(0), naechsteId = 0;

// W3C WebDriver route, Marionette command of the same name, names of the path's parameters
const element = '\\/element\\/([^/]+)';
const wege = [
  ['DELETE', '', 'WebDriver:DeleteSession'],
  ['POST', '\\/url', 'WebDriver:Navigate'],
  ['POST', '\\/element', 'WebDriver:FindElement'],
  ['POST', '\\/elements', 'WebDriver:FindElements'],
  ['POST', element + '\\/clear', 'WebDriver:ElementClear'],
  ['POST', element + '\\/value', 'WebDriver:ElementSendKeys'],
  ['POST', element + '\\/click', 'WebDriver:ElementClick'],
  ['POST', '\\/execute\\/sync', 'WebDriver:ExecuteScript'],
  ['GET', element + '\\/selected', 'WebDriver:IsElementSelected'],
  ['GET', element + '\\/enabled', 'WebDriver:IsElementEnabled'],
  ['GET', element + '\\/name', 'WebDriver:GetElementTagName'],
  ['GET', element + '\\/attribute\\/([^/]+)', 'WebDriver:GetElementAttribute'],
  ['GET', element + '\\/property\\/([^/]+)', 'WebDriver:GetElementProperty'],
  ['GET', element + '\\/css\\/([^/]+)', 'WebDriver:GetElementCSSValue', ['id', 'propertyName']],
  ['POST', element + '\\/elements', 'WebDriver:FindElements', ['element']],
].map(([methode, weg, befehl, namen]) =>
  [methode, new RegExp('^\\/session\\/[^/]+' + weg + '$'), befehl, namen || ['id', 'name']]);

function befehl(name, parameter) {
  return new Promise((resolve, reject) => {
    offen.set(++naechsteId, { resolve, reject });
    const text = JSON.stringify([0, naechsteId, name, parameter]);
    marionette.write(Buffer.byteLength(text) + ':' + text);
  });
}

// Marionette messages are "length:JSON"; answers are [1, id, error, result]
function lesen(daten) {
  puffer = Buffer.concat([puffer, daten]);
  let doppelpunkt;
  while ((doppelpunkt = puffer.indexOf(':')) > 0) {
    const ende = doppelpunkt + 1 + Number(puffer.subarray(0, doppelpunkt).toString());
    if (puffer.length < ende) return;
    const nachricht = JSON.parse(puffer.subarray(doppelpunkt + 1, ende).toString());
    puffer = puffer.subarray(ende);
    const wartend = Array.isArray(nachricht) && offen.get(nachricht[1]);
    if (wartend) {
      offen.delete(nachricht[1]);
      nachricht[2] ? wartend.reject(nachricht[2]) : wartend.resolve(nachricht[3]);
    }
  }
}

function freierPort() {
  return new Promise(resolve => {
    const server = net.createServer().listen(0, '127.0.0.1', () => {
      const frei = server.address().port;
      server.close(() => resolve(frei));
    });
  });
}

async function verbinden(marionettePort) {
  while (firefox.exitCode === null) {
    try {
      return await new Promise((resolve, reject) =>
        net.connect(marionettePort, '127.0.0.1', function () { resolve(this); }).on('error', reject));
    } catch (e) {
      await new Promise(weiter => setTimeout(weiter, 200));
    }
  }
  throw { error: 'session not created', message: 'Firefox ended before Marionette answered' };
}

async function sitzungAnlegen(anfrage) {
  const faehigkeiten = anfrage.capabilities || {};
  const optionen = Object.assign({}, (faehigkeiten.alwaysMatch || {})['moz:firefoxOptions'],
    ((faehigkeiten.firstMatch || [])[0] || {})['moz:firefoxOptions']);
  const marionettePort = await freierPort();
  profil = fs.mkdtempSync(path.join(os.tmpdir(), 'firefox-profil-'));
  fs.writeFileSync(path.join(profil, 'user.js'), `user_pref("marionette.port", ${marionettePort});\n`);
  firefox = spawn(optionen.binary || 'firefox-esr', ['-marionette', '-no-remote', '-profile', profil],
    { stdio: 'ignore', detached: true });
  firefox.on('error', () => {});
  firefox.on('exit', () => fs.rmSync(profil, { recursive: true, force: true }));
  marionette = await verbinden(marionettePort);
  marionette.on('data', lesen);
  return befehl('WebDriver:NewSession', {});
}

function firefoxBeenden() {
  if (firefox && firefox.exitCode === null)
    process.kill(-firefox.pid, 'SIGTERM');
}

async function ausfuehren(methode, url, anfrage) {
  if (methode === 'GET' && url === '/status')
    return { ready: true, message: '' };
  if (methode === 'POST' && url === '/session')
    return sitzungAnlegen(anfrage);
  for (const [wegMethode, weg, name, namen] of wege) {
    const treffer = methode === wegMethode && weg.exec(url);
    if (!treffer)
      continue;
    namen.forEach((parameter, i) => treffer[i + 1] && (anfrage[parameter] = decodeURIComponent(treffer[i + 1])));
    const ergebnis = await befehl(name, anfrage);
    if (name === 'WebDriver:DeleteSession') {
      const beendet = new Promise(fertig => firefox.on('exit', fertig));
      firefoxBeenden();
      await beendet;
    }
    return ergebnis;
  }
  throw { error: 'unknown command', message: methode + ' ' + url };
}

http.createServer((anfrage, antwort) => {
  let text = '';
  anfrage.on('data', teil => text += teil);
  anfrage.on('end', async () => {
    let status = 200, wert;
    try {
      wert = await ausfuehren(anfrage.method, anfrage.url, text ? JSON.parse(text) : {});
      // Marionette answers some commands with {value: ...} already, others with the bare result
      if (!(wert && !Array.isArray(wert) && Object.keys(wert).join() === 'value'))
        wert = { value: wert ?? null };
    } catch (fehler) {
      status = 500;
      wert = { value: { error: fehler.error || 'unknown error', message: fehler.message || String(fehler),
        stacktrace: fehler.stacktrace || '' } };
    }
    antwort.writeHead(status, { 'Content-Type': 'application/json; charset=utf-8' });
    antwort.end(JSON.stringify(wert));
  });
}).listen(port, '127.0.0.1');

process.on('exit', () => {
  firefoxBeenden();
  if (profil)
    fs.rmSync(profil, { recursive: true, force: true });
});
process.on('SIGTERM', () => process.exit());
process.on('SIGINT', () => process.exit());
